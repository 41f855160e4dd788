/*
 * Subclasses pass view and no-results ids to the constructor and supply adapters, the toggle
 * button and the fetch hooks. initViews wires paging at the end of the list, pull to refresh, the
 * async map and the snapping carousel. Results reach this class through showInitialResults, which
 * picks the visible view and the toggle's state, and through showOnMap, which keeps the sites in
 * stations and clusters them once the map exists. The stations list is shared: carousel positions
 * index into it, and marker or carousel selection resets each site's flag through setSelected. The
 * map may be ready before or after the first sites arrive, so both paths draw the markers.
 */
package com.miretra.octane.main.home.common

import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.ClusterRenderer
import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.ext.showView
import com.miretra.octane.main.base.BaseMVPFragment
import com.miretra.octane.main.base.BasePresenter

/**
 * What the gas, service and the two car wash tabs share, on the model of ChargeFragment: a paged
 * list with pull to refresh, and a map whose clustered markers and carousel show the map's sites;
 * the toggle button switches between them, and is disabled while there is nothing to show.
 */
abstract class SiteTabFragment<P : BasePresenter, S : ClusterItem>(
    private val listId: Int, private val mapViewId: Int, private val carouselId: Int,
    private val noResultsIcon: Int, private val noResultsText: Int
) : BaseMVPFragment<P>(), SwipeRefreshLayout.OnRefreshListener, OnMapReadyCallback,
    ClusterManager.OnClusterClickListener<S>, ClusterManager.OnClusterItemClickListener<S> {

    /**
     * Both are set only in onMapReady; showOnMap checks map before touching either.
     */
    private lateinit var clusterManager: ClusterManager<S>
    private lateinit var map: GoogleMap
    private var firstFetch = true
    /**
     * The current mode. showInitialResults reapplies it on a non-empty page, and an empty page
     * resets it to list.
     */
    private var mapMode = false
    /**
     * Sites last given to showOnMap, in that order. The carousel's scroll listener reads
     * stations[i] for card i, and selection clears flags across it.
     */
    private val stations = ArrayList<S>()

    /**
     * Abstract so a tab can use a button from another layout, as the car wash pages do.
     */
    protected abstract val toggleButton: ImageButton
    protected abstract val listAdapter: RecyclerView.Adapter<*>
    protected abstract val mapAdapter: RecyclerView.Adapter<*>

    /** Fetches the first page of the list and the map's sites around the stored location. */
    protected abstract fun fetchInitialSites()
    protected abstract fun fetchMoreSites()
    protected abstract fun fetchLatestLocationAndSites()
    protected abstract fun hasSearch(): Boolean
    protected abstract fun createRenderer(manager: ClusterManager<S>, map: GoogleMap): ClusterRenderer<S>
    protected abstract fun carouselPosition(site: S): Int
    protected abstract fun setSelected(site: S, selected: Boolean)
    /**
     * No-op by default; it runs on every mode switch, including the switches showInitialResults
     * makes.
     */
    protected open fun logMode(mapMode: Boolean) {}

    /**
     * These are looked up in fRootView on each access instead of cached.
     */
    private val listView get() = fRootView.findViewById<RecyclerView>(listId)
    private val mapView get() = fRootView.findViewById<View>(mapViewId)
    private val carousel get() = fRootView.findViewById<RecyclerView>(carouselId)
    private val swipeRefresh get() = fRootView.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout_home)
    private val noResultsView get() = fRootView.findViewById<View>(R.id.linearlayout_no_results)
    private val noConnectionView get() = fRootView.findViewById<View>(R.id.linearlayout_no_connection)

    override fun initViews() {
        // Each click flips between list and map.
        toggleButton.setOnClickListener { switchToUIMode(!mapMode) }
        val linearLayoutManager = LinearLayoutManager(fragmentActivity)
        listView.initRecyclerView(linearLayoutManager, listAdapter)
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Load the next page when the list is within two items of its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 1 - 2) {
                    // With 20 items the threshold is 20 - 1 - 2 = 17, so a scroll that stops with
                    // position 17 or later visible asks for the next page, on each such stop.
                    fetchMoreSites()
                }
            }
        })
        // Pull to refresh calls onRefresh; the map requested next arrives later in onMapReady.
        swipeRefresh.setOnRefreshListener(this)
        (childFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment).getMapAsync(this)
        setupMapRecyclerView()
    }

    override fun initData() {
        // Only the first call fetches; later calls redraw the list with the data it holds.
        if (firstFetch) {
            fetchInitialSites()
            firstFetch = false
        } else {
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onGeneralError(error: Throwable?) {
        // A failed request shows the no-connection view and blocks mode switching. It turns pull
        // to refresh back on even if map mode had turned it off, so the user can retry.
        showThisView(noConnectionView)
        toggleButton.isEnabled = false
        swipeRefresh.isEnabled = true
    }

    override fun onRefresh() {
        // Without an active search the device location is fetched again.
        if (hasSearch()) fetchInitialSites() else fetchLatestLocationAndSites()
        // The spinner is hidden after 500 ms whatever the state of the fetch.
        Handler().postDelayed({ swipeRefresh.isRefreshing = false }, 500)
    }

    override fun hideLoadingView() {
        fRootView.findViewById<View>(R.id.framelayout_loading).hideView()
    }

    override fun showLoadingView() {
        fRootView.findViewById<View>(R.id.framelayout_loading).showView()
    }

    private fun switchToUIMode(toMap: Boolean) {
        // Stored first; the toggle's next click reads it to pick the other mode.
        mapMode = toMap
        logMode(toMap)
        showThisView(if (toMap) mapView else listView)
        // Pull to refresh is turned off in map mode and back on in list mode.
        swipeRefresh.isEnabled = !toMap
        (if (toMap) mapAdapter else listAdapter).notifyDataSetChanged()
        // The icon names the mode a click would switch to: the list icon while the map is shown.
        toggleButton.setImageDrawable(fragmentActivity.getDrawable(if (toMap) R.drawable.ic_list else R.drawable.ic_map))
    }

    // Exactly one of the list, the map, the no-results and the no-connection views is shown.
    private fun showThisView(visibleView: View) {
        // Compares each looked-up view with the one passed in, showing that one and hiding the
        // other three.
        for (view in listOf(listView, mapView, noResultsView, noConnectionView)) {
            if (visibleView == view) view.showView() else view.hideView()
        }
    }

    /** The first page came: the no-results view when it is empty, else the current mode. */
    protected fun showInitialResults(empty: Boolean) {
        if (empty) {
            // Switching to list first sets mapMode to false, so after an empty page the next
            // results open in the list.
            switchToUIMode(false)
            fRootView.findViewById<ImageView>(R.id.imageview_no_results).setImageDrawable(fragmentActivity.getDrawable(noResultsIcon))
            fRootView.findViewById<TextView>(R.id.textview_no_results).text = getString(noResultsText)
            // Shown last, it replaces the list view that the switch just made visible.
            showThisView(noResultsView)
        } else {
            // Reapplying the mode also hides a no-results or no-connection view left from before.
            switchToUIMode(mapMode)
        }
        toggleButton.isEnabled = !empty
    }

    protected fun scrollListToEnd() {
        // Used right after a loading row is appended, so this lands on it.
        listView.scrollToPosition(listAdapter.itemCount - 1)
    }

    /** Draws the map's sites (the map adapter shows the same list), centred at city zoom. */
    protected fun showOnMap(sites: List<S>) {
        // Replaced, not appended to, so stations holds only the latest sites.
        stations.clear()
        stations.addAll(sites)
        // The map may not be ready yet; onMapReady then draws the stations.
        if (!::map.isInitialized) return
        // Old markers are cleared first, so repeated calls replace markers rather than add them.
        clusterManager.clearItems()
        // LatLngBounds.Builder.build fails when no point was included, so an empty list leaves the
        // camera where it is.
        if (stations.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            stations.forEach { builder.include(it.position) }
            // Centre of the sites' bounds at zoom 11; for example, sites at latitudes 40 and 42
            // centre on 41.
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(builder.build().center).zoom(11f).build()))
        }
        clusterManager.addItems(stations)
        // cluster() redraws the markers for the new items.
        clusterManager.cluster()
    }

    private fun setupMapRecyclerView() {
        // The carousel shows mapAdapter's items in a horizontal row.
        carousel.initRecyclerView(LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false), mapAdapter)
        object : PagerSnapHelper() {
            // The snapped card stops padding_20dp short of the left edge.
            override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
                val itemPadding = targetView.context.resources.getDimensionPixelOffset(R.dimen.padding_20dp)
                // Snapping scrolls by the card's left edge minus the padding: a card at 100 px
                // with padding_20dp at 60 px (density 3) scrolls 40 px and stops 60 px from the
                // edge.
                return intArrayOf(OrientationHelper.createHorizontalHelper(layoutManager).getDecoratedStart(targetView) - itemPadding, 0)
            }
        }.attachToRecyclerView(carousel)
        carousel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After a snap, the first visible card counts as current.
                    val currentItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Guards against an empty carousel (position -1) and against a carousel longer
                    // than stations.
                    if (currentItem >= 0 && currentItem < stations.size) {
                        // Treats the snapped card as a marker tap, which selects it and moves the
                        // camera.
                        onClusterItemClick(stations[currentItem])
                    }
                }
            }
        })
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Indoor maps, the map toolbar and the my-location button are turned off.
        map.isIndoorEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        try {
            // Needs location permission; without it the SecurityException is caught and the map
            // works without the location layer.
            map.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        clusterManager = ClusterManager(requireContext(), googleMap)
        // The subclass builds the renderer, which needs the manager created just above.
        clusterManager.renderer = createRenderer(clusterManager, googleMap)
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)
        // Reclusters whenever the camera stops, for example after a zoom.
        googleMap.setOnCameraIdleListener(clusterManager)
        // A copy, because showOnMap clears stations before adding its argument; passing stations
        // itself would empty it.
        showOnMap(ArrayList(stations))
    }

    override fun onClusterClick(cluster: Cluster<S>?): Boolean {
        cluster?.let {
            val builder = LatLngBounds.builder()
            it.items.forEach { item -> builder.include(item.position) }
            try {
                // Fits the cluster's items with 100 px padding; newLatLngBounds throws if the map
                // has no size yet, and the catch absorbs that.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returning true consumes the click, so the map's default marker handling is skipped.
        return true
    }

    override fun onClusterItemClick(station: S?): Boolean {
        // Every site is deselected first; a null station leaves none selected.
        stations.forEach { setSelected(it, false) }
        station?.let {
            // The chosen site is flagged, its card scrolled into view and the camera zoomed to 18
            // on it.
            setSelected(it, true)
            (carousel.layoutManager as LinearLayoutManager).scrollToPosition(carouselPosition(it))
            map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(it.position).zoom(18f).build()))
        }
        // Returning true here also skips the default marker handling.
        return true
    }
}
