// Part of the Google Maps stand-in: Web Mercator arithmetic. World coordinates run 0..1 from west
// to east and from north to south; at zoom z the world is 256 * 2^z dp wide.
package com.google.android.gms.maps;

final class WebMercator {
    private static final double MAX_LATITUDE = 85.05112878;

    private WebMercator() {
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /** Width of the whole world in pixels at this zoom. */
    static double worldPixels(double zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }
}
