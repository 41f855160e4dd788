// Stand-in for android-maps-utils' ClusterRenderer: draws the groups a ClusterManager makes and
// tells which group or item a marker stands for.
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    /** Shows exactly these groups, replacing what was drawn before. */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    /** The cluster drawn as marker, or null. */
    Cluster<T> getCluster(Marker marker);

    /** The item drawn as marker, or null. */
    T getClusterItem(Marker marker);
}
