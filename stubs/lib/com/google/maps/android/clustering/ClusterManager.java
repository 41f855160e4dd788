// Stand-in for android-maps-utils' ClusterManager: keeps items, groups those lying within 100 dp of
// each other on screen at the map's current zoom, has its renderer draw the groups, and routes
// taps on the renderer's markers to the cluster / cluster-item click listeners.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    private static final double CLUSTER_DISTANCE_DP = 100.0;

    private final GoogleMap googleMap;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;

    /** Draws with a DefaultClusterRenderer until another is set, and becomes the map's marker-click listener. */
    public ClusterManager(Context context, GoogleMap map) {
        this.googleMap = Objects.requireNonNull(map, "map must not be null");
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
        map.setOnMarkerClickListener(this);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /** Adds the item unless an equal one is already kept. */
    public void addItem(T item) {
        Objects.requireNonNull(item, "item must not be null");
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void addItems(Collection<T> items) {
        for (T item : items) {
            addItem(item);
        }
    }

    public void clearItems() {
        items.clear();
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    /** The old renderer's markers are taken off and the new renderer draws the current items. */
    public void setRenderer(ClusterRenderer<T> renderer) {
        Objects.requireNonNull(renderer, "renderer must not be null");
        this.renderer.onClustersChanged(Collections.<Cluster<T>>emptySet());
        this.renderer = renderer;
        cluster();
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    /**
     * Groups the items: taking them in order, each item not yet grouped starts a group at its own
     * position and takes in every ungrouped item within 100 dp of it at the current zoom.
     */
    public void cluster() {
        double reach = CLUSTER_DISTANCE_DP / (256.0 * Math.pow(2, googleMap.getCameraPosition().zoom));
        int count = items.size();
        double[] x = new double[count];
        double[] y = new double[count];
        for (int i = 0; i < count; i++) {
            LatLng position = items.get(i).getPosition();
            x[i] = (position.longitude + 180.0) / 360.0;
            double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, position.latitude))));
            y[i] = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }
        boolean[] grouped = new boolean[count];
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (int i = 0; i < count; i++) {
            if (grouped[i]) {
                continue;
            }
            List<T> members = new ArrayList<>();
            for (int j = i; j < count; j++) {
                if (grouped[j]) {
                    continue;
                }
                double dx = Math.abs(x[i] - x[j]);
                dx = Math.min(dx, 1.0 - dx);
                double dy = y[i] - y[j];
                if (Math.sqrt(dx * dx + dy * dy) <= reach) {
                    grouped[j] = true;
                    members.add(items.get(j));
                }
            }
            clusters.add(new Group<>(items.get(i).getPosition(), members));
        }
        renderer.onClustersChanged(clusters);
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        }
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    private static final class Group<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items;

        Group(LatLng position, List<T> items) {
            this.position = position;
            this.items = Collections.unmodifiableList(items);
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }

        @Override
        public String toString() {
            return "Cluster{position=" + position + ", size=" + items.size() + "}";
        }
    }
}
