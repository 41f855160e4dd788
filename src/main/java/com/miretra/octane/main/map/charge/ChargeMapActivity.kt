/*
 * Shows the charge stations passed in the launching intent both as markers on a Google map and as
 * a horizontal, snapping card list, and keeps the two in step. Setup reads the stations, fills the
 * card list, then requests the map. Markers are built only in onMapReady, in station-list order,
 * so a card's position doubles as an index into markers. Settling the list on a card selects and
 * reveals its marker, and tapping a marker highlights it and scrolls the list to its card.
 */
package com.miretra.octane.main.map.charge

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
import com.miretra.octane.main.map.charge.adapter.ChargeMapAdapter
import com.miretra.octane.network.data.ChargeStation
import com.miretra.octane.utils.WEXUtils
import kotlinx.android.synthetic.main.activity_charge_map.*

class ChargeMapActivity : BaseMVPActivity<ChargeMapPresenter>(),
    IChargeMapActivityView,
    GoogleMap.OnMarkerClickListener,
    OnMapReadyCallback,
    ChargeMapAdapter.IChargeMapCallbacks {

    companion object {
        fun startActivity(activity: Activity, chargeStations: List<ChargeStation>) {
            val intent = Intent(activity, ChargeMapActivity::class.java)
            // CLEAR_TOP clears screens above an existing instance of this activity in the task
            // instead of stacking them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putParcelableArrayListExtra("intent_extra_charge_station_list", ArrayList(chargeStations))
            activity.startActivity(intent)
        }
    }

    private lateinit var chargeMapAdapter: ChargeMapAdapter
    private lateinit var map: GoogleMap
    // Marker currently drawn in its selected style; it is reset to unselected on the next marker
    // selection.
    private var prevTappedMarker: Marker? = null
    // Filled in chargeStations order once the map is ready and empty before that; the scroll
    // listener indexes it by card position.
    private val markers: MutableList<Marker> = mutableListOf()
    private var chargeStations: ArrayList<ChargeStation> = ArrayList()
    // Raised on every icon update so the most recently restyled marker draws above the others.
    private var currentZIndex = 100f

    override fun initViews() {
        setupUI()
    }

    override fun initData() {
    }

    private fun setupUI() {
        chargeStations = intent.getParcelableArrayListExtra<ChargeStation>("intent_extra_charge_station_list") as ArrayList<ChargeStation>

        setupChargeStationsRecyclerView()
        setupMap()
    }

    private fun setupMap() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_map_charge_stations) as SupportMapFragment
        fragment.getMapAsync(this)
    }

    private fun addMarkersAndZoomMap() {
        // Clearing both the map and the list keeps markers matching chargeStations index for index
        // if this runs again.
        map.clear()
        markers.clear()

        chargeStations.forEach { site ->
            val location = LatLng(site.latitude, site.longitude)
            val markerOptions = MarkerOptions()
            markerOptions.position(location)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    WEXUtils.getServiceMapMarkerFromView(
                        this,
                        WEXUtils.getMapMarkerDrawable(this, site.brand),
                        false
                    )
                )
            )

            val marker = map.addMarker(markerOptions)
            // The tag ties the marker back to its station for selection, icon redraws and list
            // scrolling.
            marker.tag = site
            markers.add(marker)
        }

        val builder = LatLngBounds.Builder()
        markers.forEach { marker ->
            builder.include(marker.position)
        }
        // Needs at least one station: LatLngBounds.Builder.build throws when no point was
        // included.
        val bound = builder.build()
        val size = 25
        val cu = CameraUpdateFactory.newLatLngBounds(bound, size, size, 5)
        map.moveCamera(cu)

        // The final view is the bounds' center at fixed zoom 14. For example, stations at
        // latitudes 40 and 42 give a center latitude of 41, whatever their spread.
        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(bound.center.latitude, bound.center.longitude))
            .zoom(14f)
            .build()

        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Widens the camera so that the marker lies inside the visible region.
     */
    private fun adjustZoomScale(marker: Marker) {
        val pixelThresholdForScrolling = 45.0f
        var visibleRegion = map.projection.visibleRegion.latLngBounds

        var shouldScroll = false

        // If the marker is already visible nothing moves. Otherwise the region grows to take in
        // the marker while keeping the current view, and the camera animates to fit it with 45 dp
        // of padding.
        if (!visibleRegion.contains(marker.position)) {
            visibleRegion = visibleRegion.including(marker.position)
            shouldScroll = true
        }

        if (shouldScroll) {
            map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    visibleRegion,
                    WEXUtils.convertDpToPixel(pixelThresholdForScrolling, this).toInt()
                )
            )
        }
    }

    //Region: Navigator / Recycler view listener
    private fun setupChargeStationsRecyclerView() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        chargeMapAdapter = ChargeMapAdapter(this)

        recyclerview_charge_map.initRecyclerView(layoutManager, chargeMapAdapter)

        // Snaps the selected card to the start, leaving a fixed left padding
        val snapHelper = object : PagerSnapHelper() {
            override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
                val padding = targetView.context.resources.getDimensionPixelOffset(R.dimen.padding_20dp)
                val orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
                // The x distance is the card's decorated start minus the padding, so the snapped
                // card's left edge rests at the padding. For example, a card starting at 300 px
                // with 60 px of padding makes the list scroll 240 px.
                return intArrayOf(orientationHelper.getDecoratedStart(targetView) - padding, 0)
            }
        }
        snapHelper.attachToRecyclerView(recyclerview_charge_map)

        recyclerview_charge_map.addOnScrollListener(onScrollStateChangedListener)

        chargeMapAdapter.addChargeStationsToMapList(chargeStations)
    }

    private val onScrollStateChangedListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Here is where you can change map marker and the camera location when current view's changed
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val visiblePosition = manager.findFirstVisibleItemPosition()

                // This check also skips idle events before onMapReady has filled markers.
                if (visiblePosition in 0 until markers.size) {
                    val marker = markers[visiblePosition]
                    marker.showInfoWindow()
                    // Reuses the tap path: the previous marker is reset, this one gets the
                    // selected icon and the list is scrolled to its card.
                    onMarkerClick(marker)
                    adjustZoomScale(marker)
                }
            }
        }
    }
    //Endregion

    //Region: OnMapReady && GoogleMap.MapReady() Click listener
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.isIndoorEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isScrollGesturesEnabled = true
        googleMap.uiSettings.isZoomGesturesEnabled = true

        try {
            // Throws SecurityException without location permission; the my-location layer then
            // stays off.
            map.isMyLocationEnabled = true
        } catch (se: SecurityException) {
            // continuing
        }

        googleMap.setOnMarkerClickListener(this)

        addMarkersAndZoomMap()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // The previous selection is reset first, even when the new marker has no tag and so is not
        // selected.
        prevTappedMarker?.let {
            updateMarkerIcon(it, false)
        }

        if (marker.tag != null) {
            updateChargeStationPosition(marker)

            prevTappedMarker = marker
            updateMarkerIcon(marker, true)
        }
        // Returning true consumes the tap, so the map skips its default camera move and info
        // window.
        return true
    }

    private fun updateMarkerIcon(marker: Marker, isSelected: Boolean) {
        val station = marker.tag as ChargeStation? ?: return

        marker.setIcon(
            BitmapDescriptorFactory.fromBitmap(
                WEXUtils.getServiceMapMarkerFromView(
                    this,
                    WEXUtils.getMapMarkerDrawable(this, station.brand),
                    isSelected
                )
            )
        )
        // Example: starting from 100, tapping A gives A 101. Tapping B then resets A to 102 and
        // selects B at 103, so B draws on top.
        currentZIndex += 1
        marker.zIndex = currentZIndex
    }

    private fun updateChargeStationPosition(marker: Marker) {
        val station = marker.tag as ChargeStation? ?: return

        val position = chargeMapAdapter.getChargeStationPosition(station)
        val layoutManager = recyclerview_charge_map.layoutManager as LinearLayoutManager
        layoutManager.scrollToPosition(position)
    }

    //Endregion

    //Region: ChargeMapAdapter.IChargeMapCallbacks
    override fun getDirectionsClicked(chargeSite: ChargeStation) {
        WEXUtils.handleGetDirections(this, chargeSite.latitude, chargeSite.longitude)
    }
    //Endregion

    override fun getLayoutId() = R.layout.activity_charge_map

    override fun onGeneralError(error: Throwable) {
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }
}
