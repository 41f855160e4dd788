// Stand-in for Google Maps' VisibleRegion: the part of the earth the camera shows.
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = Objects.requireNonNull(latLngBounds, "latLngBounds must not be null");
    }

    @Override
    public String toString() {
        return "VisibleRegion{latLngBounds=" + latLngBounds + "}";
    }
}
