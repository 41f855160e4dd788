// Stand-in for Google Maps' GoogleMap: keeps the markers, camera, settings and listeners of one map
// fragment; camera moves take effect at once and the camera-idle listener is called afterwards on
// the main looper. getMarkers() and clickMarker() let tests read the map back and tap a marker.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final SupportMapFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private boolean indoorEnabled = true;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private boolean cameraIdlePending;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public interface OnMarkerClickListener {
        /** Return true to consume the tap; false lets the map centre on the marker and show its info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public Marker addMarker(MarkerOptions options) {
        Objects.requireNonNull(options, "options must not be null");
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
    }

    /** Read-back for tests: the markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * A user's tap on marker: the marker-click listener runs; if there is none or it returns
     * false, the camera centres on the marker and its info window shows.
     */
    public void clickMarker(Marker marker) {
        if (!markers.contains(marker)) {
            throw new IllegalArgumentException("marker is not on this map: " + marker);
        }
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) {
            moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing)));
            marker.showInfoWindow();
        }
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /** Lands on the final camera at once, as an animation that has finished. */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** What the camera shows on the map view at its current size. */
    public Projection getProjection() {
        View view = fragment.getView();
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : view.getHeight();
        double world = WebMercator.worldPixels(camera.zoom, density());
        double centerX = WebMercator.x(camera.target.longitude);
        double centerY = WebMercator.y(camera.target.latitude);
        double halfWidth = width / 2.0 / world;
        double halfHeight = height / 2.0 / world;
        double north = WebMercator.latitude(Math.max(0.0, centerY - halfHeight));
        double south = WebMercator.latitude(Math.min(1.0, centerY + halfHeight));
        double west;
        double east;
        if (2 * halfWidth >= 1.0) {
            west = -180.0;
            east = Math.nextDown(180.0);
        } else {
            west = WebMercator.longitude(centerX - halfWidth);
            east = WebMercator.longitude(centerX + halfWidth);
        }
        return new Projection(new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east))));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turning the location layer on needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission(fragment.requireContext())) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    private void changeCamera(CameraUpdate update) {
        Objects.requireNonNull(update, "update must not be null");
        View view = fragment.getView();
        CameraPosition next = update.resolve(view == null ? 0 : view.getWidth(),
                view == null ? 0 : view.getHeight(), density());
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (!cameraIdlePending) {
            cameraIdlePending = true;
            mainHandler.post(() -> {
                cameraIdlePending = false;
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    private float density() {
        View view = fragment.getView();
        Resources resources = view != null ? view.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().density;
    }

    private static boolean hasLocationPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static boolean granted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
