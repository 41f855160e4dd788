// Stand-in for android-maps-utils' DefaultClusterRenderer: draws each group synchronously as one
// cluster marker (when shouldRenderAsCluster says so) or as one marker per item. On a re-cluster,
// markers still standing for the same cluster or item are kept and get the "updated" hooks;
// markers no longer needed are removed.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int MIN_CLUSTER_SIZE = 4;

    private final Context rendererContext;
    private final GoogleMap targetMap;
    private final List<DrawnItem<T>> drawnItems = new ArrayList<>();
    private final List<DrawnCluster<T>> drawnClusters = new ArrayList<>();
    private IconGenerator countIcons;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.rendererContext = Objects.requireNonNull(context, "context must not be null");
        this.targetMap = Objects.requireNonNull(map, "map must not be null");
        Objects.requireNonNull(clusterManager, "clusterManager must not be null");
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        List<DrawnItem<T>> oldItems = new ArrayList<>(drawnItems);
        List<DrawnCluster<T>> oldClusters = new ArrayList<>(drawnClusters);
        drawnItems.clear();
        drawnClusters.clear();
        List<Marker> onMap = targetMap.getMarkers();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                Marker marker = takeCluster(oldClusters, cluster, onMap);
                if (marker != null) {
                    onClusterUpdated(cluster, marker);
                } else {
                    MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                    onBeforeClusterRendered(cluster, options);
                    marker = targetMap.addMarker(options);
                    onClusterRendered(cluster, marker);
                }
                drawnClusters.add(new DrawnCluster<>(cluster, marker));
            } else {
                for (T item : cluster.getItems()) {
                    Marker marker = takeItem(oldItems, item, onMap);
                    if (marker != null) {
                        onClusterItemUpdated(item, marker);
                    } else {
                        MarkerOptions options = new MarkerOptions().position(item.getPosition());
                        onBeforeClusterItemRendered(item, options);
                        marker = targetMap.addMarker(options);
                        onClusterItemRendered(item, marker);
                    }
                    drawnItems.add(new DrawnItem<>(item, marker));
                }
            }
        }
        for (DrawnItem<T> unused : oldItems) {
            unused.marker.remove();
        }
        for (DrawnCluster<T> unused : oldClusters) {
            unused.marker.remove();
        }
    }

    @Override
    public Cluster<T> getCluster(Marker marker) {
        for (DrawnCluster<T> drawn : drawnClusters) {
            if (drawn.marker == marker) {
                return drawn.cluster;
            }
        }
        return null;
    }

    @Override
    public T getClusterItem(Marker marker) {
        for (DrawnItem<T> drawn : drawnItems) {
            if (drawn.marker == marker) {
                return drawn.item;
            }
        }
        return null;
    }

    /** Groups of 4 or more are drawn as one cluster marker. */
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    /** Called before an item's marker is added; options already hold the item's position. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        markerOptions.title(item.getTitle()).snippet(item.getSnippet());
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    /** Called instead of rendering when the item already has a marker. */
    protected void onClusterItemUpdated(T item, Marker marker) {
    }

    /** Called before a cluster's marker is added; options already hold the cluster's position. */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        markerOptions.icon(countIcon(cluster));
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    /** Called instead of rendering when a cluster of the same items already has a marker. */
    protected void onClusterUpdated(Cluster<T> cluster, Marker marker) {
        marker.setIcon(countIcon(cluster));
    }

    private BitmapDescriptor countIcon(Cluster<T> cluster) {
        if (countIcons == null) {
            countIcons = new IconGenerator(rendererContext);
        }
        return BitmapDescriptorFactory.fromBitmap(countIcons.makeIcon(String.valueOf(cluster.getSize())));
    }

    /** Takes from old the still-shown marker of an equal item at the same position, or returns null. */
    private static <T extends ClusterItem> Marker takeItem(List<DrawnItem<T>> old, T item, List<Marker> onMap) {
        for (Iterator<DrawnItem<T>> it = old.iterator(); it.hasNext(); ) {
            DrawnItem<T> drawn = it.next();
            if (drawn.item.equals(item) && onMap.contains(drawn.marker)
                    && drawn.marker.getPosition().equals(item.getPosition())) {
                it.remove();
                return drawn.marker;
            }
        }
        return null;
    }

    /** Takes from old the still-shown marker of a cluster of equal items at the same position, or returns null. */
    private static <T extends ClusterItem> Marker takeCluster(List<DrawnCluster<T>> old, Cluster<T> cluster, List<Marker> onMap) {
        List<T> items = new ArrayList<>(cluster.getItems());
        for (Iterator<DrawnCluster<T>> it = old.iterator(); it.hasNext(); ) {
            DrawnCluster<T> drawn = it.next();
            List<T> drawnMembers = new ArrayList<>(drawn.cluster.getItems());
            if (drawnMembers.size() == items.size() && drawnMembers.containsAll(items) && items.containsAll(drawnMembers)
                    && onMap.contains(drawn.marker) && drawn.marker.getPosition().equals(cluster.getPosition())) {
                it.remove();
                return drawn.marker;
            }
        }
        return null;
    }

    private static final class DrawnItem<T extends ClusterItem> {
        final T item;
        final Marker marker;

        DrawnItem(T item, Marker marker) {
            this.item = item;
            this.marker = marker;
        }
    }

    private static final class DrawnCluster<T extends ClusterItem> {
        final Cluster<T> cluster;
        final Marker marker;

        DrawnCluster(Cluster<T> cluster, Marker marker) {
            this.cluster = cluster;
            this.marker = marker;
        }
    }
}
