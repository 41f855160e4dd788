// Stand-in for Google Maps' CameraUpdateFactory: makes the camera moves the app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Objects;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(Objects.requireNonNull(cameraPosition, "cameraPosition must not be null"), null, 0, 0, 0);
    }

    /** Fits bounds in the map view less padding px on each side; the map view must have been laid out. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, Objects.requireNonNull(bounds, "bounds must not be null"), -1, -1, padding);
    }

    /** Fits bounds in a width x height px box less padding px on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(null, Objects.requireNonNull(bounds, "bounds must not be null"), width, height, padding);
    }
}
