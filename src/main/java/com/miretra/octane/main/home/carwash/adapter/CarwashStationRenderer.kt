/*
 * Draws carwash stations on a Google map through the clustering library. Two or more stations that
 * the library groups show as one icon with their count. A single station shows the marker from
 * getMapMarker until its brand logo arrives. After a single marker is placed, Glide loads the logo
 * in the background and, on success, swaps in a marker that WEXUtils builds from the logo and the
 * station's selection state. currentZIndex is shared between the cluster and item callbacks to
 * order overlapping markers.
 */
package com.miretra.octane.main.home.carwash.adapter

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
import com.miretra.octane.network.data.CarwashStation
import com.miretra.octane.utils.WEXUtils
import com.miretra.octane.utils.extensions.getMapMarker

class CarwashStationRenderer(
    val manager: ClusterManager<CarwashStation>,
    val context: Context,
    val map: GoogleMap,
    val layoutInflater: LayoutInflater
) : DefaultClusterRenderer<CarwashStation>(context, map, manager) {

    private val clusterIconGenerator: IconGenerator = IconGenerator(context)
    /**
     * Reset to a cluster's size when a cluster is drawn and raised on each item update, so
     * stations updated later sit above earlier ones.
     */
    private var currentZIndex = 0F
    /**
     * Inflated without a parent because it serves only as the icon generator's content.
     */
    private val markerView: View =
        layoutInflater.inflate(R.layout.carwash_cluster_marker_layout, null)

    init {
        clusterIconGenerator.setContentView(markerView)
        // Clearing the generator's default background leaves only the inflated layout in the icon.
        clusterIconGenerator.setBackground(null)
    }

    override fun onBeforeClusterItemRendered(station: CarwashStation, markerOptions: MarkerOptions) {
        markerOptions.icon(getItemIcon(station))
    }

    override fun onClusterItemUpdated(station: CarwashStation, marker: Marker) {
        marker.setIcon(getItemIcon(station))
        // For example, after a cluster of 4 is drawn the counter is 4, so the next updated station
        // gets z-index 5 and the one after it gets 6.
        currentZIndex++
        marker.zIndex = currentZIndex
    }

    /**
     * Get the marker from a CarwashStation object
     * @param station the station used to pick the marker
     * @return marker desired for the station
     */
    private fun getItemIcon(station: CarwashStation): BitmapDescriptor {
        // Assumes getMapMarker returns options with an icon set; a missing icon throws.
        return station.getMapMarker(context).icon!!
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<CarwashStation>,
        markerOptions: MarkerOptions
    ) {
        currentZIndex = cluster.size.toFloat()
        markerOptions.icon(getClusterIcon(cluster))

    }

    override fun onClusterUpdated(cluster: Cluster<CarwashStation>, marker: Marker) {
        marker.setIcon(getClusterIcon(cluster))
    }

    override fun onClusterItemRendered(clusterItem: CarwashStation, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        // submit() loads into a background target, so the logo reaches the marker only through the
        // listener below.
        Glide.with(context)
            .load(GlideUrl("https://images.example/image-service/logo/${clusterItem.brand?.replace(" ", "_")}.png?size=75x75"))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true ends the request here, so a failed logo leaves the marker
                    // with its getMapMarker icon.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Marker icons must be changed on the main thread
                    Handler(Looper.getMainLooper()).post {
                        marker.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                WEXUtils.getCarwashMapMarkerFromView(
                                    context, resource, clusterItem.isSelected
                                )
                            )
                        )
                    }
                    // Returning true marks the resource as handled, so Glide does not also deliver
                    // it to the target.
                    return true
                }

            })
            .submit()
    }

    /**
     * Get the clusterMarker from a Cluster object
     * @param cluster the cluster from we want to get the type of the marker
     * @return the clusterMarker for the cluster
     */
    private fun getClusterIcon(cluster: Cluster<CarwashStation>): BitmapDescriptor {
        // The icon text is the cluster size, for example 7 for seven stations.
        return BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(cluster.size.toString()))
    }

    override fun shouldRenderAsCluster(cluster: Cluster<CarwashStation>): Boolean {
        // Any group of two or more stations is drawn as a cluster, and a lone station keeps its
        // own marker.
        return cluster.size > 1
    }
}
