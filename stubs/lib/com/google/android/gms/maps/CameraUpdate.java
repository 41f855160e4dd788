// Stand-in for Google Maps' CameraUpdate: a camera move, either to a position or to fit bounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;

    /** width and height below 0 mean "the map view's size". */
    CameraUpdate(CameraPosition position, LatLngBounds bounds, int width, int height, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The camera this update leads to on a map view of the given size (zoom not yet clamped). */
    CameraPosition resolve(int viewWidth, int viewHeight, float density) {
        if (position != null) {
            return position;
        }
        boolean useView = width < 0;
        if (useView && (viewWidth <= 0 || viewHeight <= 0)) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                    + "The map view has not been laid out yet; wait for layout or use "
                    + "newLatLngBounds(LatLngBounds, int, int, int) with the map's dimensions.");
        }
        int innerWidth = (useView ? viewWidth : width) - 2 * padding;
        int innerHeight = (useView ? viewHeight : height) - 2 * padding;
        if (innerWidth <= 0 || innerHeight <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds: View size is too small after padding is applied.");
        }
        double west = WebMercator.x(bounds.southwest.longitude);
        double spanX = WebMercator.x(bounds.northeast.longitude) - west;
        if (spanX < 0) {
            spanX += 1.0;
        }
        double north = WebMercator.y(bounds.northeast.latitude);
        double south = WebMercator.y(bounds.southwest.latitude);
        double spanY = south - north;
        double tile = 256.0 * density;
        double zoomX = spanX > 0 ? log2(innerWidth / (spanX * tile)) : Double.POSITIVE_INFINITY;
        double zoomY = spanY > 0 ? log2(innerHeight / (spanY * tile)) : Double.POSITIVE_INFINITY;
        LatLng target = new LatLng(WebMercator.latitude((north + south) / 2.0),
                WebMercator.longitude(west + spanX / 2.0));
        return new CameraPosition(target, (float) Math.min(zoomX, zoomY), 0f, 0f);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
