// Stand-in for Google Maps' Marker: a marker on a map, made by GoogleMap.addMarker from its options.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> mapMarkers;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final boolean visible;
    private BitmapDescriptor icon;
    private float zIndex;
    private Object tag;
    private boolean infoWindowShown;

    /** Used by GoogleMap.addMarker: mapMarkers is the map's own list, which the map adds this marker to. */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        this.mapMarkers = mapMarkers;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.visible = options.isVisible();
        this.icon = options.getIcon();
        this.zIndex = options.getZIndex();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isVisible() {
        return visible;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Shows this marker's info window and hides any other on the map. As on the real map, a
     * marker without a title (or no longer on the map) has no info window, so nothing shows.
     */
    public void showInfoWindow() {
        if (title == null || !mapMarkers.contains(this)) {
            return;
        }
        for (Marker other : mapMarkers) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Takes the marker off its map. */
    public void remove() {
        mapMarkers.remove(this);
        infoWindowShown = false;
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", tag=" + tag + "}";
    }
}
