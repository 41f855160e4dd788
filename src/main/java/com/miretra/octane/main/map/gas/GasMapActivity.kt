/*
 * Shows nearby gas stations both as price markers on a Google map and as a horizontal, snapping
 * card carousel, and keeps the two in step. Both are filled from GasStationsManager.gasStations in
 * the same order, so a card index and a markers index refer to the same station. The carousel is
 * built first in initViews, and the map arrives asynchronously in onMapReady, which creates the
 * markers. Tapping a marker scrolls the carousel to its card. A carousel that settles on a card
 * selects that card's marker through the same onMarkerClick path, with prevTappedMarker and a
 * rising z-index tracking the highlight.
 */
package com.miretra.octane.main.map.gas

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
import com.miretra.octane.main.map.gas.adapter.GasMapAdapter
import com.miretra.octane.managers.GasStationsManager
import com.miretra.octane.network.data.GasStation
import com.miretra.octane.utils.BrandUtils
import com.miretra.octane.utils.WEXUtils

class GasMapActivity : BaseMVPActivity<GasMapPresenter>(), IGasMapActivityView, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GasMapAdapter.IGasMapCallbacks {

    /**
     * Set only in onMapReady; reading it earlier throws, which is why all marker work starts from
     * there.
     */
    private lateinit var map: GoogleMap
    /**
     * Markers in the order they were added, index-aligned with the carousel cards; the list is
     * empty until the map is ready.
     */
    private val markers = mutableListOf<Marker>()
    /**
     * The marker currently drawn in its selected style, kept so the next selection can redraw it
     * as unselected.
     */
    private var prevTappedMarker: Marker? = null
    private lateinit var adapter: GasMapAdapter
    /**
     * Grows by one on each icon update, so the marker updated last draws above the others. For
     * example, the first tap gives the new marker 101; the next tap gives the old marker 102 and
     * the new one 103.
     */
    private var currentZIndex = 100f

    override fun getLayoutId(): Int = R.layout.activity_gas_map

    override fun initViews() {
        setupUI()
    }

    override fun initData() {

    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun onGeneralError(error: Throwable) {
    }

    private fun setupUI() {
        setupGasStationsRecyclerView()
        setupMap()
    }

    private fun setupMap() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.fragment_map_gas_stations) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Markers are added in the same order as the carousel list, since both come from
     * GasStationsManager.gasStations. The scroll listener relies on that shared order to map
     * a card index to its marker.
     */
    private fun addMarkersAndZoomMap() {
        // Clearing both the map and the list keeps markers index-aligned with the carousel if this
        // runs more than once.
        map.clear()
        markers.clear()

        for (gasStation in GasStationsManager.gasStations){
            val latLng = LatLng(gasStation.latitude, gasStation.longitude)
            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)
            // checkNotNull turns a missing brand drawable into an IllegalStateException instead of
            // passing null to the bitmap helpers.
            val brandDrawable = checkNotNull(getDrawable(BrandUtils.getIconIdBasedOnBrand(gasStation.brand)))
            // Stations with edge set show displayEdgeDiscount, the others show displayPPG; every
            // marker starts unselected.
            if(gasStation.edge) {
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        WEXUtils.getEdgeMarkerBitmapFromView(
                            this, brandDrawable,
                            WEXUtils.getCurrencyWithUnit(gasStation.displayEdgeDiscount),
                            false
                        )
                    )
                )
            }else {
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        WEXUtils.getMarkerBitmapFromView(
                            this, brandDrawable,
                            WEXUtils.getCurrencyWithUnit(gasStation.displayPPG),
                            false
                        )
                    )
                )
            }
            val marker = map.addMarker(markerOptions)
            // The tag carries the station, so clicks, icon redraws and carousel lookups can get
            // back to its data.
            marker.tag = gasStation
            markers.add(marker)
        }
        val builder = LatLngBounds.Builder()
        for (m in markers) builder.include(m.position)
        // build() needs at least one included position, so this expects a non-empty station list.
        val bounds = builder.build()
        val size = 25
        // Fits all markers into a 25 by 25 pixel area with 5 pixels of padding; this form takes
        // explicit dimensions, so it does not wait for the map view's layout.
        val cts = CameraUpdateFactory.newLatLngBounds(bounds, size, size, 5)
        map.moveCamera(cts)
        // The animation then recentres on the bounds' centre at a fixed zoom of 14, so the final
        // view depends on the centre only, not on how far apart the stations are.
        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(bounds.center.latitude, bounds.center.longitude))
            .zoom(14f)
            .build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Widens the visible region just enough to include an off-screen marker and keeps 45dp of
     * padding; a marker that is already visible leaves the camera where it is.
     */
    private fun adjustZoomScale(marker: Marker) {
        var bounds = map.getProjection().getVisibleRegion().latLngBounds
        var adjust = false

        if (!bounds.contains(marker.position)) {
            bounds = bounds.including(marker.position)
            adjust = true
        }

        if (adjust) {
            map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, WEXUtils.convertDpToPixel(45f, this).toInt())
            )
        }
    }

    private fun setupGasStationsRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = GasMapAdapter(this)
        val gasStationsRecyclerView = findViewById<RecyclerView>(R.id.recyclerview_gas_map)
        gasStationsRecyclerView.initRecyclerView(linearLayoutManager, adapter)

        val snapHelper: PagerSnapHelper = object : PagerSnapHelper() {
            // Snaps a card so that its start edge lands padding_20dp in from the carousel's start.
            // For example, a card starting at 300 px with 55 px of padding makes the list scroll
            // 245 px horizontally and 0 vertically.
            override fun calculateDistanceToFinalSnap(
                layoutManager: RecyclerView.LayoutManager,
                targetView: View
            ): IntArray? {
                val padding = targetView.context.resources.getDimensionPixelOffset(R.dimen.padding_20dp)
                val out = IntArray(2)
                out[0] =
                    OrientationHelper.createHorizontalHelper(layoutManager).getDecoratedStart(targetView) - padding
                out[1] = 0
                return out
            }
        }
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerview_gas_map))
        findViewById<RecyclerView>(R.id.recyclerview_gas_map).addOnScrollListener(onScrollStateChangedListener)
        // The adapter is filled synchronously here, before any marker exists, so the scroll
        // listener's bounds check covers the gap until onMapReady.
        adapter.addGasStationsToMapList(GasStationsManager.gasStations)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        googleMap.isIndoorEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isScrollGesturesEnabled = true
        googleMap.uiSettings.isZoomGesturesEnabled = true

        // Enabling the location layer throws SecurityException without location permission; the
        // catch lets the map load without that layer.
        try {
            this.map.isMyLocationEnabled = true
        } catch (e: SecurityException) {

        }

        googleMap.setOnMarkerClickListener(this)

        // Markers are added only once the map settings and the click listener are in place.
        addMarkersAndZoomMap()
    }

    /**
     * Toggles the station's favorite state; the analytics event is logged only when a favorite is
     * added.
     */
    override fun favoriteClicked(gasSite: GasStation) {
        if(!mPresenter.favoriteManager.isFavorite(gasSite)) {
            mFirebaseAnalytics.logEvent("Favorite_Gas_Station", null)
            mPresenter.favoriteManager.addGasStationToFavorite(gasSite)
        } else {
            mPresenter.favoriteManager.removeStationFromFavorite(gasSite)
        }
    }

    /**
     * Resets the previous highlight, then, for tagged markers, scrolls the carousel and highlights
     * this one; tapping the same marker again leaves it highlighted. Returning true consumes the
     * click, so the map does not apply its default camera move and info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (prevTappedMarker != null) { // Reset prev selected marker to original icon
            updateMarkerIcon(prevTappedMarker!!, false)
        }

        if (marker.tag != null) {
            updateGasCarouselPosition(marker)
            prevTappedMarker = marker
            updateMarkerIcon(marker, true)
        }

        return true
    }

    /**
     * Redraws the icon in selected or unselected style from the tagged station and raises the
     * marker's z-index; untagged markers are left unchanged.
     */
    private fun updateMarkerIcon(marker: Marker, isSelected: Boolean) {
        val gasStation = marker.tag as GasStation?
        if (gasStation != null) {
            val brandDrawable = checkNotNull(getDrawable(BrandUtils.getIconIdBasedOnBrand(gasStation.brand)))
            val bitmap = if(gasStation.edge)
                WEXUtils.getEdgeMarkerBitmapFromView(
                    this, brandDrawable,
                    WEXUtils.getCurrencyWithUnit(gasStation.displayEdgeDiscount),
                    isSelected
                )
            else
                WEXUtils.getMarkerBitmapFromView(
                    this, brandDrawable,
                    WEXUtils.getCurrencyWithUnit(gasStation.displayPPG),
                    isSelected
                )
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            marker.zIndex = ++currentZIndex
        }
    }

    private fun updateGasCarouselPosition(marker: Marker) {
        // scrollToPosition jumps straight to the card holding this station, without animation.
        val gasStation = marker.tag as GasStation?
        if (gasStation != null) {
            val pos = adapter.getGasStationPosion(gasStation)
            val carousel = findViewById<RecyclerView>(R.id.recyclerview_gas_map).layoutManager as LinearLayoutManager
            carousel.scrollToPosition(pos)
        }
    }

    /**
     * Listen for scroll state changed - forces the InfoWindow to be showing when swiping the
     * RecyclerView and ensures the marker is selected when it lands on it.
     */
    private val onScrollStateChangedListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val carouselLayoutManager = recyclerView.layoutManager as LinearLayoutManager

                // Get currently displaying CardView's position
                val itemsPos = carouselLayoutManager.findFirstVisibleItemPosition()
                // itemsPos is -1 when nothing is visible, and markers is empty before onMapReady,
                // so this check also keeps the map property from being used too early.
                if (itemsPos >= 0 && itemsPos < markers.size) { // Check for out of bounds
                    // Get respective marker at the above index
                    val marker = markers[itemsPos]
                    marker.showInfoWindow()
                    // Reuses the marker-click path so a swipe highlights the marker just as a tap
                    // does; that path also scrolls the carousel to the same card.
                    onMarkerClick(marker)
                    adjustZoomScale(marker)
                }
            }
        }
    }

    override fun getDirectionsClicked(gasSite: GasStation) {
        mFirebaseAnalytics.logEvent("Gas_Get_directions", null)
        WEXUtils.handleGetDirections(this, gasSite.latitude, gasSite.longitude)
    }

    companion object {
        fun startActivity(activity: Activity) {
            val intent =
                Intent(activity, GasMapActivity::class.java)
            // CLEAR_TOP finishes any activities above an existing GasMapActivity in the task
            // instead of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }
}
