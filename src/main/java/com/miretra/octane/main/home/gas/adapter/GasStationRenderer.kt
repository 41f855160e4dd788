/*
 * Draws gas stations on a Google Map with clustering. A lone station first gets the icon from
 * getMapMarker, and once its marker is on the map a brand logo is loaded with Glide and the icon
 * is replaced by a WEXUtils bitmap showing price and selection. A cluster gets a label drawn by
 * one shared IconGenerator: the highest displayPPG followed by "+", or "N/A". currentZIndex is
 * shared between the cluster and item paths so that a recently updated item marker draws above its
 * neighbours.
 */
package com.miretra.octane.main.home.gas.adapter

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
import com.miretra.octane.network.data.GasStation
import com.miretra.octane.utils.WEXUtils
import com.miretra.octane.utils.extensions.getMapMarker

import java.math.BigDecimal

internal class GasStationRenderer internal constructor(
    val manager: ClusterManager<GasStation>, val context: Context, val map: GoogleMap, val layoutInflater: LayoutInflater
) : DefaultClusterRenderer<GasStation>(context, map, manager) {

    /**
     * Inflated once and set as the generator's content view, so every cluster icon is drawn from
     * this single view.
     */
    private var markerView: View
    private val clusterIconGenerator : IconGenerator

    /**
     * Refreshed from the camera in init, in onClusterItemUpdated and in shouldRenderAsCluster, so
     * it holds the zoom of the latest of those calls.
     */
    var currentZoomLevel : Float
    /**
     * Set to a cluster's size when that cluster is drawn, and raised by one on each item update.
     */
    private var currentZIndex : Float = 0f

    init {
        markerView = layoutInflater.inflate(R.layout.gas_cluster_marker_layout, null)
        clusterIconGenerator = IconGenerator(context)
        clusterIconGenerator.setContentView(markerView)
        // A null background drops the generator's default bubble, so only the inflated layout
        // appears in the bitmap.
        clusterIconGenerator.setBackground(null)
        currentZoomLevel = map.cameraPosition.zoom
    }

    override fun onBeforeClusterItemRendered(station: GasStation, markerOptions: MarkerOptions) {
        // Gives the marker a first icon at once; onClusterItemRendered may swap it later for the
        // logo version.
        markerOptions.icon(getItemIcon(station))
    }

    override fun onClusterItemUpdated(station: GasStation, marker: Marker) {
        currentZoomLevel = map.cameraPosition.zoom
        marker.setIcon(getItemIcon(station))
        // Each update places this marker one level above the previous one. After a cluster of 3 is
        // drawn, the next updated item gets 4, and the one after that gets 5.
        currentZIndex++
        marker.zIndex = currentZIndex
    }

    override fun onClusterItemRendered(clusterItem: GasStation, marker: Marker) {
        // The base class call comes first so the default renderer still records the new marker.
        super.onClusterItemRendered(clusterItem, marker)

        // Spaces in the brand become underscores, so a brand "Blue Star" is requested as
        // Blue_Star.png at size 75x75.
        val url = GlideUrl("https://maps.example/image-service/logo/" + clusterItem.brand?.replace(" ", "_")
            + ".png?size=75x75")

        // submit() starts the load without a view target; the result is used only inside the
        // listener.
        Glide.with(context).load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The icon change is posted to the main looper because Google Maps marker
                        // calls belong on the main thread, and this callback may run on another
                        // thread.
                        Handler(Looper.getMainLooper()).post {
                            // edge chooses which bitmap builder is used. Both builders take the
                            // logo, the price formatted by getCurrencyWithUnit and the selected
                            // flag.
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(if (clusterItem.edge)
                                WEXUtils.getEdgeMarkerBitmapFromView(context, resource
                                    , WEXUtils.getCurrencyWithUnit(clusterItem.displayPPG), clusterItem.isSelected)
                                else WEXUtils.getMarkerBitmapFromView(context, resource
                                    , WEXUtils.getCurrencyWithUnit(clusterItem.displayPPG), clusterItem.isSelected)))
                        }
                        // Returning true marks the result as handled, so Glide does not also hand
                        // it to the target.
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the marker keeps the icon set in onBeforeClusterItemRendered.
                        return true
                    }

                }).submit()
    }

    private fun getItemIcon(station : GasStation): BitmapDescriptor {
        // The !! means getMapMarker must return options that have an icon, or this throws.
        return station.getMapMarker(context).icon!!
    }

    override fun onBeforeClusterRendered(cluster: Cluster<GasStation>, markerOptions: MarkerOptions) {
        // Each new cluster restarts the z-index count at its own size.
        currentZIndex = cluster.size.toFloat()
        // Stations without a price are skipped. For prices 3.19, null and 3.49, the list sorts to
        // [3.49, 3.19] and the label is getCurrencyWithUnit(3.49) followed by "+".
        val list = ArrayList<BigDecimal>()
        for(item in cluster.items) {
            val displayPPG = item.displayPPG
            if(displayPPG != null) {
                list.add(displayPPG)
            }
        }
        list.sortDescending()
        // If no station in the cluster has a price, the label is "N/A".
        markerOptions.icon(getClusterIcon(cluster, if(list.isNotEmpty())WEXUtils.getCurrencyWithUnit(list[0])+"+" else "N/A"))
    }

    /**
     * Recomputes the same highest-price label as onBeforeClusterRendered but leaves currentZIndex
     * unchanged.
     */
    override fun onClusterUpdated(cluster: Cluster<GasStation>, marker: Marker) {
        val list = ArrayList<BigDecimal>()
        for(item in cluster.items) {
            val displayPPG = item.displayPPG
            if(displayPPG != null) {
                list.add(displayPPG)
            }
        }
        list.sortDescending()
        marker.setIcon(getClusterIcon(cluster, if(list.isNotEmpty()) WEXUtils.getCurrencyWithUnit(list[0])+"+" else "N/A"))
    }

    private fun getClusterIcon(cluster: Cluster<GasStation>, label: String): BitmapDescriptor {
        // The label is drawn into the shared markerView and turned into a bitmap.
        return BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(label))
    }

    override fun shouldRenderAsCluster(cluster: Cluster<GasStation>): Boolean {
        // Items are grouped only below zoom 15 and only when there are two or more of them.
        // Otherwise each station is drawn on its own. The zoom is read again for each decision.
        currentZoomLevel = map.cameraPosition.zoom
        return currentZoomLevel < 15 && cluster.size > 1
    }
}
