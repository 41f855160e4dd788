/*
 * Draws charge stations on a Google Map through the maps-utils cluster renderer. A single station
 * first gets the icon from getMapMarker. Once its marker exists, a Glide-loaded operator logo (or
 * a default drawable) is drawn into its icon instead. A cluster shows its station count, drawn
 * from one inflated layout. currentZIndex is reset to the cluster size before each cluster render
 * and raised on every item update, so the most recently updated marker stacks on top.
 */
package com.miretra.octane.main.home.charge.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.miretra.octane.R
import com.miretra.octane.network.data.ChargeStation
import com.miretra.octane.utils.WEXUtils
import com.miretra.octane.utils.extensions.getMapMarker

class ChargeStationRenderer(
    val manager: ClusterManager<ChargeStation>,
    val context: Context,
    val map: GoogleMap,
    val layoutInflater: LayoutInflater
) : DefaultClusterRenderer<ChargeStation>(context, map, manager) {

    companion object {
        /**
         * Clustering is allowed only while the camera zoom is below this value.
         */
        const val MAX_ZOOM_LEVEL = 15
    }

    private var currentZIndex = 0.0f
    private val clusterIconGenerator: IconGenerator = IconGenerator(context)
    /**
     * Inflated once with no parent and reused by clusterIconGenerator for every cluster icon.
     */
    private var markerView: View = layoutInflater.inflate(R.layout.charge_cluster_marker_layout, null)
    /**
     * Snapshot taken at construction, then refreshed in onClusterItemUpdated and
     * shouldRenderAsCluster.
     */
    var currentZoomLevel = map.cameraPosition.zoom

    init {
        clusterIconGenerator.setContentView(markerView)
        // With no background, only the inflated layout appears in the generated bitmap.
        clusterIconGenerator.setBackground(null)
    }

    override fun onBeforeClusterItemRendered(station: ChargeStation, markerOptions: MarkerOptions) {
        markerOptions.icon(getItemIcon(station))
    }

    override fun onClusterItemUpdated(station: ChargeStation, marker: Marker) {
        currentZoomLevel = map.cameraPosition.zoom
        // Example: after a 5-station cluster renders, the counter is 5, so the next updated
        // station gets z-index 6 and the one after it 7.
        currentZIndex += 1.0f
        marker.zIndex = currentZIndex
        marker.setIcon(getItemIcon(station))
    }

    private fun getItemIcon(station: ChargeStation) : BitmapDescriptor {
        // The !! throws NullPointerException if getMapMarker returns options without an icon.
        return station.getMapMarker(context).icon!!
    }

    override fun onBeforeClusterRendered(cluster: Cluster<ChargeStation>, markerOptions: MarkerOptions) {
        currentZIndex = cluster.size.toFloat()
        markerOptions.icon(getClusterIcon(cluster))
    }

    override fun onClusterUpdated(cluster: Cluster<ChargeStation>, marker: Marker) {
        marker.setIcon(getClusterIcon(cluster))
    }

    override fun onClusterItemRendered(clusterItem: ChargeStation, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)

        // Null when the station has no operator logo, which sends the marker to the default
        // drawable below.
        val url = if (!clusterItem.operatorLogo.isNullOrEmpty()) GlideUrl(clusterItem.operatorLogo).toString() else null
        // True only for an exact match of the brand string; it is passed to the marker builder
        // along with the selection state.
        val roamingSite = clusterItem.brand == "ChargePoint"

        if (url.isNullOrEmpty()) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(WEXUtils.getChargeMapMarkerFromView(context, context.resources.getDrawable(R.drawable.ic_charge_default_icon), clusterItem.isSelected, roamingSite)))
        } else {
            // Asks Glide for a 75x75 drawable with no view target, so the result reaches the
            // marker only through the listener.
            Glide.with(context).load(url)
                .error(R.drawable.ic_charge_default_icon)
                .override(75,75)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Consume the failure; the marker keeps its current icon.
                        return true
                    }

                    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // The callback may run off the main thread, and Google Maps markers must
                        // be changed on the main thread, so the update is posted to the main
                        // looper.
                        Handler(Looper.getMainLooper()).post {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(WEXUtils.getChargeMapMarkerFromView(context, drawable, clusterItem.isSelected, roamingSite)))
                        }
                        // True tells Glide the resource was handled here.
                        return true
                    }
                })
                .submit()
        }
    }

    private fun getClusterIcon(cluster: Cluster<ChargeStation>): BitmapDescriptor {
        // The icon text is the station count, e.g. a cluster of 12 shows "12".
        val markerSize = cluster.size.toString()
        return BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(markerSize))
    }

    override fun shouldRenderAsCluster(cluster: Cluster<ChargeStation>): Boolean {
        // Clusters form only below zoom 15 and with at least 2 stations. The zoom is read again
        // for each decision.
        currentZoomLevel = map.cameraPosition.zoom
        // Example: at zoom 14.5 a group of 3 stations clusters, a single station never does, and
        // at zoom 15.0 every station is drawn on its own.
        return currentZoomLevel < MAX_ZOOM_LEVEL && cluster.size > 1
    }
}
