/*
 * Shows a list of carwash stations, passed in through the launching intent, both as map markers
 * and as a horizontal snapping carousel, and keeps the two in step. setupUI reads the list, fills
 * the carousel, then requests the map; when onMapReady runs, one marker is made per station in
 * list order, and the scroll listener looks up markers by carousel position. When carousel
 * scrolling comes to rest, the first visible station's marker is selected and the camera widens if
 * that marker is off screen. Tapping a marker scrolls the carousel to its station. Selection shows
 * by reloading the brand logo in a highlighted style, and a rising z-index draws the most recently
 * loaded icon on top.
 */
package com.miretra.octane.main.map.carwash

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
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
import com.miretra.octane.main.map.carwash.adapter.CarwashMapAdapter
import com.miretra.octane.network.data.CarwashStation
import com.miretra.octane.utils.WEXUtils

class CarwashMapActivity : BaseMVPActivity<CarwashMapPresenter>(), ICarwashMapActivityView,
    GoogleMap.OnMarkerClickListener, OnMapReadyCallback, CarwashMapAdapter.ICarwashMapCallbacks {

    companion object {
        private const val INTENT_EXTRA_CARWASH_STATION_LIST = "intent_extra_carwash_station_list"

        /**
         * The list is copied into an ArrayList because parcelable list extras take that type;
         * CLEAR_TOP closes any activities above an existing instance of this screen in the task.
         */
        fun startActivity(activity: Activity, carwashSites: List<CarwashStation>) {
            val intent = Intent(activity, CarwashMapActivity::class.java)
            intent.run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putParcelableArrayListExtra(INTENT_EXTRA_CARWASH_STATION_LIST, ArrayList(carwashSites))
            }
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_carwash_map

    override fun hideLoadingView() {}
    override fun showLoadingView() {}
    override fun onGeneralError(error: Throwable) {}
    override fun initData() {}

    private lateinit var carwashMapAdapter: CarwashMapAdapter

    /**
     * Acts only once scrolling settles. The range check covers an empty carousel, where the first
     * visible position is -1, and the time before onMapReady, when markers is still empty; because
     * of it, adjustZoomScale never reads map before it is set.
     */
    private val onScrollStateChangedListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val recyclerViewLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisiblePosition = recyclerViewLayoutManager.findFirstVisibleItemPosition()

                    if (firstVisiblePosition in 0 until markers.size) {
                        val markerToShowInfoWindow = markers[firstVisiblePosition]
                        markerToShowInfoWindow.showInfoWindow()
                        // Reuses the tap path so the highlight and the previous marker's reset
                        // behave the same as a real tap.
                        onMarkerClick(markerToShowInfoWindow)
                        adjustZoomScale(markerToShowInfoWindow)
                    }
                }
            }
        }

    override fun initViews() {
        setupUI()
    }

    private fun setupMap() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.fragment_map_carwash_stations) as SupportMapFragment
        // onMapReady is called later; no marker exists until then.
        mapFragment.getMapAsync(this)
    }

    /**
     * Remembered so its plain icon can be restored when another marker is selected.
     */
    private var prevTappedMarker: Marker? = null
    /**
     * Set only in onMapReady; reading it earlier throws.
     */
    lateinit var map: GoogleMap

    /**
     * One marker per station, in carousel order, with the default icon until its logo loads.
     */
    var markers: MutableList<Marker> = mutableListOf()

    /**
     * Clears old markers first, so calling this again does not duplicate them. Needs at least one
     * station, because LatLngBounds.Builder.build throws when no point was included.
     */
    private fun addMarkersAndZoomMap() {
        map.clear()
        markers.clear()

        carwashSites.forEach { site ->
            val markerOptions = MarkerOptions()
            markerOptions.position(LatLng(site.latitude, site.longitude))
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                WEXUtils.getCarwashMapMarkerFromView(this, resources.getDrawable(R.drawable.ic_car_wash), false)))
            val newMarker: Marker = map.addMarker(markerOptions)!!
            newMarker.tag = site
            markers.add(newMarker)
            // The brand logo replaces the default icon once it has loaded.
            updateMarkerIcon(newMarker, false)
        }

        val center: LatLng
        val zoomLevel: Float
        val builder = LatLngBounds.Builder()
        for (marker in markers) {
            builder.include(marker.position)
        }
        val bounds = builder.build()
        val size = 25
        val padding = 5
        // The bounds are first fitted into a 25 by 25 pixel box with 5 pixels of padding and
        // applied at once. The animation below then recentres on the middle of the bounds at a
        // fixed zoom of 14, so the final view does not depend on how spread out the stations are.
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, size, size, padding)
        map.moveCamera(cu)
        center = LatLng(bounds.center.latitude, bounds.center.longitude)
        zoomLevel = 14f
        val movePosition = CameraPosition.Builder()
            .target(center)
            .zoom(zoomLevel)
            .build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(movePosition))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.isIndoorEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isScrollGesturesEnabled = true
        googleMap.uiSettings.isZoomGesturesEnabled = true
        try {
            map.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            // thrown when the location permission is not granted
        }
        googleMap.setOnMarkerClickListener(this)
        addMarkersAndZoomMap()
    }

    /**
     * Restores the previous marker's plain icon before highlighting this one, unless it is this
     * one. An untagged marker only clears the old highlight. Returning true suppresses the default
     * camera move and info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // takeIf skips the reset when the same marker is tapped again, so it is reloaded once, as
        // highlighted.
        prevTappedMarker?.takeIf { it != marker }?.let { updateMarkerIcon(it, false) }
        marker.tag?.let {
            updateCarwashStationPosition(marker)
            prevTappedMarker = marker
            updateMarkerIcon(marker, true)
        }
        return true
    }

    /**
     * Jumps the carousel to the station's adapter index without animating.
     */
    private fun updateCarwashStationPosition(marker: Marker) {
        (marker.tag as CarwashStation?)?.let { stationTag ->
            val carwashStationPosition = carwashMapAdapter.getCarwashStationPosition(stationTag)
            (findViewById<RecyclerView>(R.id.recyclerview_carwash_map).layoutManager as LinearLayoutManager).scrollToPosition(carwashStationPosition)
        }
    }

    /**
     * Builds the logo URL from the brand, with spaces turned into underscores and apostrophes
     * removed: "Lee's Quick Wash" becomes "Lees_Quick_Wash". On a failed load the marker keeps its
     * current icon.
     */
    private fun updateMarkerIcon(marker: Marker, isSelected: Boolean) {
        (marker.tag as CarwashStation?)?.let { stationTag ->
            val url = GlideUrl("https://images.example/image-service/logo/${stationTag.brand.replace(" ", "_").replace("'", "")}.png?size=75x75")
            Glide.with(this).load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean { return false }
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // submit() has no view target, so this callback is not tied to the main
                        // thread; marker changes are posted there because map objects must be
                        // changed on it.
                        Handler(Looper.getMainLooper()).post {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                WEXUtils.getCarwashMapMarkerFromView(this@CarwashMapActivity, resource, isSelected)))
                            // Each finished load raises the shared counter, so z order follows the
                            // order in which loads complete, not the order of clicks.
                            currentZIndex += 1
                            marker.zIndex = currentZIndex
                        }
                        // Returning true marks the result as handled, since the icon has already
                        // been applied here.
                        return true
                    }
                }).submit()
        }
    }

    /**
     * Starts at 100 and only grows while the activity lives.
     */
    private var currentZIndex = 100f

    private var carwashSites: ArrayList<CarwashStation> = arrayListOf()

    private fun setupUI() {
        // Requires the extra put there by startActivity; without it the non-null cast throws.
        carwashSites = intent.getParcelableArrayListExtra<CarwashStation>(INTENT_EXTRA_CARWASH_STATION_LIST) as ArrayList<CarwashStation>
        // The carousel is set up before the map, so carwashMapAdapter exists before any marker tap
        // asks it for a position.
        setupCarwashStationsRecyclerView()
        setupMap()
    }

    private fun setupCarwashStationsRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        carwashMapAdapter = CarwashMapAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerview_carwash_map).initRecyclerView(linearLayoutManager, carwashMapAdapter)

        object : PagerSnapHelper() {
            // Snaps the item's left edge to padding_20dp from the start instead of centring it:
            // with a decorated start of 300px and a 60px offset, it scrolls 240px; vertical
            // distance is always 0.
            override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
                val orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
                val paddingOffset = targetView.context.resources.getDimensionPixelOffset(R.dimen.padding_20dp)
                val startMargin = orientationHelper.getDecoratedStart(targetView) - paddingOffset
                return intArrayOf(startMargin, 0)
            }
        }.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerview_carwash_map))
        findViewById<RecyclerView>(R.id.recyclerview_carwash_map).addOnScrollListener(onScrollStateChangedListener)

        // The adapter gets the same list the markers are built from, which is what keeps their
        // indices aligned.
        carwashMapAdapter.addCarwashStationsToMapList(carwashSites)
    }

    /**
     * Moves the camera only when the marker lies outside the visible region; the view is then
     * grown to include it and animated with 45dp of padding, and a marker already in view leaves
     * the camera alone.
     */
    private fun adjustZoomScale(markerToShowInfoWindow: Marker) {
        var mapBounds: LatLngBounds = map.projection.visibleRegion.latLngBounds

        var updateCamera = false
        if (!mapBounds.contains(markerToShowInfoWindow.position)) {
            mapBounds = mapBounds.including(markerToShowInfoWindow.position)
            updateCamera = true
        }
        if (updateCamera) {
            val cu = CameraUpdateFactory.newLatLngBounds(mapBounds, WEXUtils.convertDpToPixel(45f, this).toInt())
            map.animateCamera(cu)
        }
    }

    override fun getDirectionsClicked(carwashStation: CarwashStation) {
        WEXUtils.handleGetDirections(this, carwashStation.latitude, carwashStation.longitude)
    }

    override fun carwashRowClicked(carwashStation: CarwashStation) {
        // row clicks trigger no action
    }
}
