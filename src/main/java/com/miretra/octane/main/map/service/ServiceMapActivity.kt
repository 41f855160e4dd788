/*
 * Shows service sites both as Google map markers and as a horizontal snapping card list, and keeps
 * the two in step. initViews reads the sites from the launching intent and builds the list first.
 * It then requests the map, whose ready callback adds one marker per site in list order and frames
 * them. Tapping a marker highlights it and scrolls the list to its site. When a scroll comes to
 * rest, the marker at the first visible position is highlighted and the camera widens if that
 * marker is off screen.
 */
package com.miretra.octane.main.map.service

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.miretra.octane.R
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.main.map.service.adapter.ServiceMapAdapter
import com.miretra.octane.network.data.ServiceSites
import com.miretra.octane.utils.WEXUtils

class ServiceMapActivity : BaseMVPActivity<ServiceMapPresenter>(), IServiceMapActivityView,
    GoogleMap.OnMarkerClickListener, OnMapReadyCallback, ServiceMapAdapter.IServiceMapCallbacks {

    companion object {

        private const val INTENT_EXTRA_SERVICE_STATION_LIST =
            "intent_extra_service_station_list"

        /**
         * The sites are copied into an ArrayList because the parcelable extra requires one. With
         * CLEAR_TOP, an instance already in the task has the activities above it closed.
         */
        fun startActivity(activity: Activity, serviceSites: List<ServiceSites.ServiceSite>) {

            activity.run {

                startActivity(
                    Intent(this, ServiceMapActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putParcelableArrayListExtra(
                            INTENT_EXTRA_SERVICE_STATION_LIST,
                            ArrayList(serviceSites)
                        )
                    }
                )
            }
        }
    }

    private lateinit var map: GoogleMap
    private lateinit var serviceMapAdapter: ServiceMapAdapter
    /**
     * Kept in serviceSites order, so a list position indexes directly into it, and it stays empty
     * until the map is ready.
     */
    private val markers = mutableListOf<Marker>()
    private var serviceSites = arrayListOf<ServiceSites.ServiceSite>()
    /**
     * Remembered so its icon can be set back to unselected when another marker is chosen.
     */
    private var prevTappedMarker: Marker? = null
    /**
     * Raised by one on every icon update so the most recently updated marker draws above the
     * others. For example, the first update sets 101, and a newly selected marker always ends
     * above the one just deselected.
     */
    private var currentZIndex = 100f

    override fun getLayoutId() = R.layout.activity_service_map

    override fun initData() {}

    override fun initViews() {

        setupUI()
    }

    private fun setupMap() {

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_map_service_stations) as SupportMapFragment

        mapFragment.getMapAsync(this)
    }

    private fun addMarkersAndZoomMap() {

        // Clearing both the map and the list keeps markers from holding stale entries if this runs
        // again.
        map.clear()
        markers.clear()

        serviceSites.forEach { serviceSite ->

            val latLng = LatLng(serviceSite.latitude, serviceSite.longitude)

            val markerOptions = MarkerOptions()

            markerOptions.position(latLng)
            val markerDrawable = WEXUtils.getMapMarkerDrawable(this, serviceSite.brand)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    WEXUtils.getServiceMapMarkerFromView(this, markerDrawable, false)
                )
            )

            // The site is stored as the tag so taps and icon updates can recover which site a
            // marker belongs to.
            val marker = map.addMarker(markerOptions)
            marker.tag = serviceSite
            markers.add(marker)
        }


        // Zoom boundary region to area
        val builder = LatLngBounds.Builder()
        markers.forEach { marker ->

            builder.include(marker.position)
        }

        // Requires at least one marker, since LatLngBounds.Builder.build throws when nothing was
        // included.
        val bounds = builder.build()
        val padding = 5 // offset from edges of the map in pixels
        // The width and height overload does not depend on the map having been laid out, which the
        // two-argument form does. This move only prepositions the camera before the animation
        // below.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 25, 25, padding)

        map.moveCamera(cameraUpdate)

        // The animation then recenters on the middle of all markers at zoom 14 regardless of their
        // spread, so far-apart sites can fall off screen.
        val cameraPosition = CameraPosition.Builder()
            .target(
                LatLng(
                    bounds.center.latitude,
                    bounds.center.longitude
                )
            )
            .zoom(14f)
            .build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    override fun onMapReady(googleMap: GoogleMap) {

        googleMap.let {

            map = it

            it.isIndoorEnabled = false
            it.uiSettings.isMapToolbarEnabled = false
            it.uiSettings.isMyLocationButtonEnabled = false
            it.uiSettings.isScrollGesturesEnabled = true
            it.uiSettings.isZoomGesturesEnabled = true

            // Enabling the location layer throws SecurityException without location permission,
            // and the map then simply shows no location dot.
            try {

                map.isMyLocationEnabled = true
            } catch (e: SecurityException) {
                // We have no location permissions and that is OK
            }

            it.setOnMarkerClickListener(this)

            addMarkersAndZoomMap()
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {

        // The previous selection is reset first, so tapping the same marker again resets it and
        // then reselects it.
        prevTappedMarker?.let { prevMarker ->
            updateMarkerIcon(prevMarker, false)
        }

        if (marker.tag != null) {

            updateServiceStationPosition(marker)
            prevTappedMarker = marker
            updateMarkerIcon(marker, true)
        }

        // Returning true consumes the tap, so the map skips its default centering and info window.
        return true
    }

    private fun updateServiceStationPosition(marker: Marker) {

        (marker.tag as ServiceSites.ServiceSite?)?.let { tag ->

            val pos = serviceMapAdapter.getServiceSitePosition(tag)
            val llm =
                findViewById<RecyclerView>(R.id.recyclerview_service_map).layoutManager as LinearLayoutManager

            // Jumps to the site's card without animation, using the adapter's lookup of the tagged
            // site.
            llm.scrollToPosition(pos)
        }
    }

    private fun updateMarkerIcon(marker: Marker, isSelected: Boolean) {

        (marker.tag as ServiceSites.ServiceSite?)?.let { site ->

            val markerDrawable =
                WEXUtils.getMapMarkerDrawable(this@ServiceMapActivity, site.brand)
            marker.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    WEXUtils.getServiceMapMarkerFromView(
                        this@ServiceMapActivity,
                        markerDrawable,
                        isSelected
                    )
                )
            )

            currentZIndex += 1

            marker.zIndex = currentZIndex
        }
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun onGeneralError(error: Throwable) {
    }

    private fun setupUI() {

        // Expects the activity to have been launched through startActivity above, since a missing
        // extra makes this cast fail.
        serviceSites = intent.getParcelableArrayListExtra<ServiceSites.ServiceSite>(
            INTENT_EXTRA_SERVICE_STATION_LIST
        ) as ArrayList<ServiceSites.ServiceSite>

        // The adapter is created before the map is requested, so serviceMapAdapter is assigned by
        // the time marker taps use it.
        setupServiceStationsRecyclerView()
        setupMap()
    }

    private fun setupServiceStationsRecyclerView() {

        val llm = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )

        serviceMapAdapter = ServiceMapAdapter(this)

        findViewById<RecyclerView>(R.id.recyclerview_service_map).initRecyclerView(
            llm,
            serviceMapAdapter
        )

        // Unlike PagerSnapHelper's default centering, this snaps a card so its start edge rests
        // 20dp from the list start. For example, a card starting at 300px with 20dp equal to 50px
        // scrolls 250px. out[1] is 0 because the list scrolls only horizontally.
        object : PagerSnapHelper() {

            override fun calculateDistanceToFinalSnap(
                layoutManager: RecyclerView.LayoutManager,
                targetView: View
            ): IntArray? {

                val offset = targetView.context.resources.getDimensionPixelOffset(
                    R.dimen.padding_20dp
                )

                val out = IntArray(2)

                out[0] =
                    OrientationHelper.createHorizontalHelper(layoutManager).getDecoratedStart(
                        targetView
                    ) - offset
                out[1] = 0

                return out
            }
        }.attachToRecyclerView(findViewById(R.id.recyclerview_service_map))

        findViewById<RecyclerView>(R.id.recyclerview_service_map).addOnScrollListener(
            onScrollStateChangedListener
        )

        serviceMapAdapter.addServiceSitesToTheList(
            serviceSites
        )
    }

    private val onScrollStateChangedListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                val llm = recyclerView.layoutManager as LinearLayoutManager

                val pos = llm.findFirstVisibleItemPosition()

                // Skips NO_POSITION (-1) for an empty list, and any position with no marker, as
                // happens before the map is ready.
                if (pos >= 0 && pos < markers.size) {

                    val marker = markers[pos]
                    // Shown here because calling onMarkerClick directly does not open an info
                    // window.
                    marker.showInfoWindow()
                    onMarkerClick(marker)
                    adjustZoomScale(marker)
                }
            }

        }
    }

    /**
     * Widens the current view only when the marker lies outside it, keeping everything already
     * visible. A marker already on screen leaves the camera alone.
     */
    private fun adjustZoomScale(marker: Marker) {

        var curRegion = map.projection.visibleRegion.latLngBounds
        var adjusted = false

        if (!curRegion.contains(marker.position)) {

            curRegion = curRegion.including(marker.position)
            adjusted = true
        }

        // Adjust zoom to include the marker
        if (adjusted) {

            val responsiveOffset =
                WEXUtils.convertDpToPixel(
                    45f, // offset from edges of the map
                    this
                )
                    .toInt()

            val cu = CameraUpdateFactory.newLatLngBounds(curRegion, responsiveOffset)
            map.animateCamera(cu)
        }
    }

    override fun serviceRowClicked(serviceSite: ServiceSites.ServiceSite) {
    }

    /**
     * Logs an analytics event without parameters, then hands the site's coordinates to WEXUtils
     * for directions.
     */
    override fun getServiceDirectionsClicked(serviceSite: ServiceSites.ServiceSite) {
        mFirebaseAnalytics.logEvent("Service_Get_Directions", null)
        WEXUtils.handleGetDirections(this, serviceSite.latitude, serviceSite.longitude)
    }
}
