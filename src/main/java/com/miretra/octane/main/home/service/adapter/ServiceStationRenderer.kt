/*
 * Draws clustered service sites on a Google map. A group of two or more sites gets a count icon
 * drawn from an inflated layout. A single site gets the icon from its getMapMarker extension, and
 * once that marker is placed, Glide fetches a brand logo that replaces the icon on the main
 * thread. A shared z-index counter is reset to the cluster size when a cluster is drawn and rises
 * each time a single marker is updated.
 */
package com.miretra.octane.main.home.service.adapter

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
import com.miretra.octane.network.data.ServiceSites.ServiceSite
import com.miretra.octane.utils.WEXUtils
import com.miretra.octane.utils.extensions.getMapMarker

/**
 * Custom Google Maps map renderer to show custom cluster markers
 */
class ServiceStationRenderer(
    val manager: ClusterManager<ServiceSite>,
    val context: Context,
    val map: GoogleMap,
    val layoutInflater:  LayoutInflater
) : DefaultClusterRenderer<ServiceSite>(context, map, manager) {

    /**
     * Renders the inflated cluster layout as a bitmap, with the cluster count as its text.
     */
    private val clusterIconGenerator = IconGenerator(context)
    /**
     * Shared by onBeforeClusterRendered and onClusterItemUpdated. For example, after a cluster of
     * 5 is drawn, the next two updated items get z-index 6 and 7, so a later-updated marker stacks
     * above an earlier one.
     */
    private var currentZIndex = 0f
    private var markerView : View = layoutInflater.inflate(
        R.layout.service_cluster_marker_layout, null)

    init {
        clusterIconGenerator.setContentView(markerView)
        // Removes the generator's default bubble background so only the inflated layout is drawn.
        clusterIconGenerator.setBackground(null)
    }

    override fun onBeforeClusterItemRendered(station: ServiceSite, markerOptions: MarkerOptions) {
        markerOptions.icon(getItemIcon(station))
    }

    override fun onClusterItemUpdated(station: ServiceSite, marker: Marker) {
        marker.setIcon(getItemIcon(station))
        currentZIndex++
        marker.setZIndex(currentZIndex)
    }

    private fun getItemIcon(station: ServiceSite): BitmapDescriptor {
        // Throws if the marker options returned by getMapMarker have no icon.
        return station.getMapMarker(context).icon!!
    }

    override fun onBeforeClusterRendered(cluster: Cluster<ServiceSite>, markerOptions: MarkerOptions) {
        currentZIndex = cluster.size.toFloat()
        markerOptions.icon(getClusterIcon(cluster))
    }

    override fun onClusterUpdated(cluster: Cluster<ServiceSite>, marker: Marker) {
        marker.setIcon(getClusterIcon(cluster))
    }


    override fun onClusterItemRendered(clusterItem: ServiceSite, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        val brandName = clusterItem.brand

        // Spaces become underscores, so the brand "Blue Pump" requests Blue_Pump.png. A null brand
        // makes the string template insert "null" into the URL.
        val logoName = brandName?.replace(" ", "_")
        val imgUrl = "https://logos.example/image-service/logo/$logoName.png?size=75x75"
        val glideUrl = GlideUrl(imgUrl)

        context?.let { context ->

            //loads the brand logo and uses it as the icon of its corresponding marker
            Glide.with(context)
                .load(glideUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // failure is consumed; the marker keeps its current icon
                        return true
                    }

                    // Marker methods must be called on the main thread, so the icon change is
                    // posted to the main looper whatever thread runs this callback.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.post {
                            // replace the marker icon with one built from the loaded logo
                            marker.setIcon(
                                BitmapDescriptorFactory.fromBitmap(
                                    WEXUtils.getServiceMapMarkerFromView(
                                        context,
                                        resource,
                                        clusterItem.isSelected
                                    )
                                )
                            )
                        }
                        // Returning true tells Glide the resource was handled here, so the
                        // submitted target is not given it.
                        return true
                    }
                }).submit()
        }
    }

    private fun getClusterIcon(cluster: Cluster<ServiceSite>): BitmapDescriptor {
        // For example, a cluster of 12 sites gets an icon showing "12".
        return BitmapDescriptorFactory
            .fromBitmap(clusterIconGenerator.makeIcon(cluster.size.toString()))
    }

    override fun shouldRenderAsCluster(cluster: Cluster<ServiceSite>): Boolean {
        // Any group of two or more sites is drawn as one cluster icon, while a single site keeps
        // its own marker.
        return cluster.size > 1
    }
}
