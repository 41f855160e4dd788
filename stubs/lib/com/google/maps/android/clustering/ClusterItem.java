// Stand-in for android-maps-utils' ClusterItem: something with a position that a ClusterManager groups.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
