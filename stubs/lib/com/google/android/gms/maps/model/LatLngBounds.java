// Stand-in for Google Maps' LatLngBounds: a latitude/longitude rectangle whose west edge may lie east
// of its east edge, meaning it crosses the antimeridian.
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        Objects.requireNonNull(southwest, "southwest must not be null");
        Objects.requireNonNull(northeast, "northeast must not be null");
        if (southwest.latitude > northeast.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && containsLongitude(southwest.longitude, northeast.longitude, point.longitude);
    }

    /** A new bounds grown the shorter way round (east on a tie) to take in point. */
    public LatLngBounds including(LatLng point) {
        Builder builder = new Builder();
        builder.south = southwest.latitude;
        builder.north = northeast.latitude;
        builder.west = southwest.longitude;
        builder.east = northeast.longitude;
        return builder.include(point).build();
    }

    public LatLng getCenter() {
        double west = southwest.longitude;
        double east = northeast.longitude;
        if (east < west) {
            east += 360.0;
        }
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0, (west + east) / 2.0);
    }

    private static boolean containsLongitude(double west, double east, double longitude) {
        return west <= east
                ? longitude >= west && longitude <= east
                : longitude >= west || longitude <= east;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds that = (LatLngBounds) other;
        return southwest.equals(that.southwest) && northeast.equals(that.northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder() {
        }

        /** Grows the bounds the least way to take in point: eastward or westward, east on a tie. */
        public Builder include(LatLng point) {
            Objects.requireNonNull(point, "point must not be null");
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double longitude = point.longitude;
            if (Double.isNaN(west)) {
                west = longitude;
                east = longitude;
            } else if (!containsLongitude(west, east, longitude)) {
                double growEast = ((longitude - east) % 360.0 + 360.0) % 360.0;
                double growWest = ((west - longitude) % 360.0 + 360.0) % 360.0;
                if (growWest < growEast) {
                    west = longitude;
                } else {
                    east = longitude;
                }
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
