/*
 * Shows nearby charging stations in two switchable modes: a vertical list that loads more pages as
 * it scrolls, and a map with clustered markers above a horizontal carousel that snaps to one item
 * at a time. The presenter delivers data through the view callbacks. The map markers and carousel
 * are also rebuilt from ChargeStationsManager.mapChargeStations. The map is created
 * asynchronously, so nothing is drawn until onMapReady sets map and clusterManager. The shared
 * stations list holds the deduplicated map stations. The camera-idle re-clustering and the
 * carousel's scroll position both read from it. Search and filter screens opened from the header
 * trigger a fresh fetch when they return RESULT_OK.
 */
package com.miretra.octane.main.home.charge

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.ext.showView
import com.miretra.octane.main.base.BaseMVPFragment
import com.miretra.octane.main.charge.ChargeSiteActivity
import com.miretra.octane.main.filter.FilterActivity
import com.miretra.octane.main.home.charge.adapter.ChargeRecyclerViewAdapter
import com.miretra.octane.main.home.charge.adapter.ChargeStationRenderer
import com.miretra.octane.main.map.charge.adapter.ChargeMapAdapter
import com.miretra.octane.main.search.SearchActivity
import com.miretra.octane.managers.ChargeStationsManager
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.data.ChargeStation
import com.miretra.octane.utils.Constants
import com.miretra.octane.utils.WEXUtils
import com.miretra.octane.utils.WexSpannableStringBuilder
import kotlinx.android.synthetic.main.fragment_charge.*

class ChargeFragment : BaseMVPFragment<ChargeFragmentPresenter>(), IChargeFragmentView, ChargeRecyclerViewAdapter.IChargeListCallbacks,
    SwipeRefreshLayout.OnRefreshListener, OnMapReadyCallback, ChargeMapAdapter.IChargeMapCallbacks,
    ClusterManager.OnClusterClickListener<ChargeStation>, ClusterManager.OnClusterItemClickListener<ChargeStation> {

    private lateinit var chargeMapAdapter: ChargeMapAdapter
    private lateinit var clusterManager: ClusterManager<ChargeStation>
    private lateinit var listAdapter: ChargeRecyclerViewAdapter
    private lateinit var map: GoogleMap
    // Set by onClusterItemClick to the last station chosen from a marker, a cluster or the
    // carousel.
    private var selectedSite: ChargeStation? = null
    // Only the first initData call fetches from the network; later calls just redraw the list from
    // the adapter's existing rows.
    private var firstFetch = true

    // The four mutually exclusive content views; showThisView shows one of them and hides the
    // other three, and views outside this list are left alone.
    private val viewsArray = arrayListOf<View>()
    private val chargeListMode = 1
    private val chargeMapMode = 2
    // Toggled by the header's left button and reset to list mode when the map request returns no
    // stations.
    private var currentUIMode = chargeListMode
    // Filled by addMarkersAndZoomMap with one entry per siteId; the camera-idle listener
    // re-clusters from it and the carousel scroll listener indexes into it.
    private val stations = ArrayList<ChargeStation>()

    companion object {
        val TAG: String = ChargeFragment::class.java.canonicalName

        fun newInstance(): ChargeFragment {

            return ChargeFragment()
        }
    }

    override fun initViews() {
        // Filled first so every later showThisView call sees all four content views.
        setupViewsArray()
        setupUI()
    }

    override fun initData() {
        if (firstFetch) {
            fetchInitialChargeSitesData()
            firstFetch = false
        } else {
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_charge
    }

    // The mode toggle is disabled so the user cannot switch away from the no-connection view;
    // pull-to-refresh stays enabled to retry.
    override fun onGeneralError(error: Throwable?) {
        showNoConnectionView()
        imagebutton_header_left_icon_charge.isEnabled = false
    }

    private fun setupViewsArray() {
        // Cleared first so a repeated initViews does not add the same views twice.
        viewsArray.clear()
        viewsArray.add(recyclerview_charge)
        viewsArray.add(relativelayout_charge_map)
        viewsArray.add(linearlayout_no_results)
        viewsArray.add(linearlayout_no_connection)
    }

    private fun setupUI() {
        setupHeaderBar()
        setupListRecyclerView()
        swiperefreshlayout_home.setOnRefreshListener(this)
        setupMap()
        setupMapRecyclerView()
    }

    override fun onRefresh() {
        // The header text decides the branch: the placeholder means no saved search, so the
        // location is refreshed first; any other text re-runs the fetch for the saved search.
        if (textview_header_title_charge.text == getString(R.string.search_nearby)) {
            mPresenter.fetchLatestLocationAndChargeSites()
        } else {
            fetchInitialChargeSitesData()
        }
        // The spinner is hidden after a fixed 500 ms, whether or not the fetch has finished, if the
        // view is still there.
        Handler().postDelayed({
            if (view != null) swiperefreshlayout_home.isRefreshing = false
        }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result, including cancelled ones, so the header always matches the saved
        // search string.
        updateLastSearchText(PreferenceManager.getLastChargeSearchString())
        imagebutton_header_clear_icon_charge.visibility = if (PreferenceManager.getLastChargeSearchString() == null) View.GONE else View.VISIBLE

        // Only a RESULT_OK from the search or filter screen starts a new fetch; other request
        // codes only get the header update above.
        when (requestCode) {
            Constants.SEARCH_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    fetchInitialChargeSitesData()
                }
            }
            Constants.FILTER_CHARGE_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    fetchInitialChargeSitesData()
                }
            }
        }
    }

    private fun setupListRecyclerView() {

        val linearLayoutManager = LinearLayoutManager(fragmentActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        listAdapter =
            ChargeRecyclerViewAdapter(this)
        recyclerview_charge.initRecyclerView(linearLayoutManager, listAdapter)
        // Paging is checked only when scrolling stops, so a fling past the end triggers at most
        // one request per idle state.
        recyclerview_charge.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Load the next page when the list is within two items of its end
                    if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 1 - 2) {
                        // With 20 rows the threshold is 20 - 1 - 2 = 17, so the request fires once
                        // the last visible index reaches 17, 18 or 19, and again on every later
                        // idle state near the end.
                        mPresenter.fetchMoreChargeStations()
                    }
                }
            }
        })
    }

    private fun setupHeaderBar() {
        textview_header_title_charge.text = getString(R.string.search_nearby)
        imagebutton_header_left_icon_charge.setOnClickListener {

            // Flips between the two modes; switchToUIMode then swaps the visible view and the
            // toggle's icon.
            currentUIMode = if (currentUIMode == chargeListMode) {
                chargeMapMode
            } else {
                chargeListMode
            }

            switchToUIMode(currentUIMode)
        }

        // The title and the right icon both open the search screen and log the same analytics
        // event.
        textview_header_title_charge.setOnClickListener {
            mFirebaseAnalytics.logEvent("Search_EvSites", null)
            SearchActivity.startActivityForResult(fragmentActivity, 0)
        }
        imagebutton_header_right_icon_charge.setOnClickListener {
            mFirebaseAnalytics.logEvent("Search_EvSites", null)
            SearchActivity.startActivityForResult(fragmentActivity, 0)
        }

        imagebutton_header_clear_icon_charge.setOnClickListener {
            // The saved search is cleared before clearSearchText, so the refresh it starts takes
            // the nearby-location branch.
            PreferenceManager.setLastChargeSearchString(null)
            clearSearchText()
        }

        imagebutton_filter_icon_charge.showView()
        imagebutton_filter_icon_charge.setOnClickListener {
            FilterActivity.startActivityForResult(
                fragmentActivity,
                FilterActivity.FILTER_MODE_CHARGE_STATION
            )
        }
    }

    private fun clearSearchText() {
        // The placeholder must be set before onRefresh, because onRefresh picks its branch by
        // comparing this text.
        textview_header_title_charge.text = getString(R.string.search_nearby)
        imagebutton_header_clear_icon_charge.visibility = View.GONE
        onRefresh()
    }

    private fun switchToUIMode(uiMode: Int) {

        // Also called with the current mode after data arrives, so the view for that mode is shown
        // again after a no-results or loading state.
        currentUIMode = uiMode
        if (uiMode == chargeListMode) {
            mFirebaseAnalytics.logEvent("EvSites_List_View", null)

            showThisView(recyclerview_charge)
            // Pull-to-refresh is enabled only in list mode.
            swiperefreshlayout_home.isEnabled = true
            // The adapter for the newly shown view is notified on each switch so it redraws with
            // any data that arrived while it was hidden.
            listAdapter.notifyDataSetChanged()

            imagebutton_header_left_icon_charge.setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_map))
        } else if (uiMode == chargeMapMode) {
            mFirebaseAnalytics.logEvent("EvSites_Map_View", null)

            showThisView(relativelayout_charge_map)
            swiperefreshlayout_home.isEnabled = false
            chargeMapAdapter.notifyDataSetChanged()

            imagebutton_header_left_icon_charge.setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_list))
        }
    }

    private fun showNoResultsMode() {
        imageview_no_results.setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_charge_no_stations_found_icon))
        text_view_no_charging_stations.text = getString(R.string.we_could_not_find_charging_stations)

        showThisView(linearlayout_no_results)
        // The toggle stays disabled until addInitialChargeStationsToDataSource gets a non-empty
        // list.
        imagebutton_header_left_icon_charge.isEnabled = false
        swiperefreshlayout_home.isEnabled = true
    }

    private fun showNoConnectionView() {

        showThisView(linearlayout_no_connection)
        imagebutton_header_left_icon_charge.isEnabled = false
        swiperefreshlayout_home.isEnabled = true
    }

    private fun showThisView(visibleView: View) {

        // Each content view also starts a 1200 ms alpha fade, to 1 for the chosen view and to 0
        // for the rest.
        for (view in viewsArray) {
            if (visibleView == view) {
                view.showView()
                view.animate().alpha(1f).setDuration(1200)
            } else {
                view.hideView()
                view.animate().alpha(0f).setDuration(1200)
            }
        }
    }

    private fun fetchInitialChargeSitesData() {
        // The header is rebuilt first so the distance it shows matches the saved filter used for
        // this fetch.
        updateListHeader()
        // The presenter is asked for charge types, the first list page and all sites; the results
        // arrive through the view callbacks below.
        mPresenter.fetchChargeTypes(this)
        mPresenter.fetchInitialChargeSites()
        mPresenter.fetchAllChargeSites()
    }

    private fun updateListHeader() {

        // Three styled parts are appended with whitespace between them: a bold label, a gray
        // "within" word and the saved filter distance in bold, all upper-cased.
        val builder = WexSpannableStringBuilder(
            context,
            ""
        )
        builder.appendTextWithWhitespaceSeparator(
            "All charging stations".toUpperCase(),
            R.color.text_black,
            WexSpannableStringBuilder.Style.ROBOTO_BOLD
        )
        builder.appendTextWithWhitespaceSeparator(
            getString(R.string.within).toUpperCase(),
            R.color.text_gray,
            WexSpannableStringBuilder.Style.REGULAR
        )
        builder.appendTextWithWhitespaceSeparator(
            getString(R.string.x_miles, PreferenceManager.getFilterChargeDistance()).toUpperCase(),
            R.color.text_black,
            WexSpannableStringBuilder.Style.ROBOTO_BOLD
        )

        textview_charge_list_header_text.text = builder.build()
    }

    override fun updateLastSearchText(search: String?) {
        // The search is saved before the title changes, so onActivityResult and the clear button
        // read the same value.
        PreferenceManager.setLastChargeSearchString(search)
        // Null and the empty string both show the placeholder, which makes onRefresh use the
        // current location.
        textview_header_title_charge.text = if (search == null) {
            getString(R.string.search_nearby)
        } else {
            if (search == "") getString(R.string.search_nearby) else search
        }
    }

    override fun hideLoadingView() {

        shimmerframelayout_charge_fragment.hideView()
        recyclerview_charge.showView()
    }

    override fun showLoadingView() {

        recyclerview_charge.hideView()
        shimmerframelayout_charge_fragment.showView()
    }

    override fun addMapChargeStationsToDataSource(stations: List<ChargeStation>) {
        // An empty map result forces list mode, shows the no-results view and disables the toggle,
        // so the user cannot open an empty map.
        if (stations.isEmpty()) {
            currentUIMode = chargeListMode
            switchToUIMode(currentUIMode)
            showNoResultsMode()
            imagebutton_header_left_icon_charge.isEnabled = false
        }

        // Duplicate sites are dropped by siteId before the carousel gets them.
        chargeMapAdapter.addChargeStationsToMapList(stations.distinctBy { it.siteId })
        updateMapDatasource()
    }

    override fun addInitialChargeStationsToDataSource(stations: List<ChargeStation>) {
        // An empty first page shows no-results but still goes to the adapter below, so the list is
        // replaced with nothing.
        if (stations.isEmpty()) {
            showNoResultsMode()
        } else {
            switchToUIMode(currentUIMode)
            // Re-enabled here because the no-results, no-connection and empty-map paths disable
            // it.
            imagebutton_header_left_icon_charge.isEnabled = true
        }
        listAdapter.addChargeStationsToTheList(stations)
    }

    override fun addMoreChargeStationsToDataSource(stations: List<ChargeStation>) {
        listAdapter.addMoreChargeStationsToTheList(stations)
    }

    override fun addPaginationLoadingView() {
        listAdapter.addPaginationLoadingView()
        // Scrolls to the row just added so the loading indicator is visible.
        recyclerview_charge.scrollToPosition(listAdapter.itemCount - 1)
    }

    private fun updateMapDatasource() {
        // Markers are drawn first, then the carousel gets the manager's stations, again
        // deduplicated by siteId.
        addMarkersAndZoomMap()
        chargeMapAdapter.addChargeStationsToMapList(ChargeStationsManager.mapChargeStations.distinctBy { it.siteId })
    }

    private fun setupMap() {

        val mapFragment = childFragmentManager.findFragmentById(R.id.fragment_map_charge_stations) as SupportMapFragment

        // The map is delivered later through onMapReady; until then map and clusterManager stay
        // uninitialized.
        mapFragment.getMapAsync(this)

    }

    private fun addMarkersAndZoomMap() {
        // The map may not be ready yet; onMapReady then draws the stations.
        if (!::clusterManager.isInitialized) return

        clusterManager.clearItems()
        // The marker set and stations are rebuilt from scratch each time, so stale stations do not
        // survive a new result.
        stations.clear()

        if (ChargeStationsManager.mapChargeStations.isNullOrEmpty()) {

            return
        }

        ChargeStationsManager.mapChargeStations.distinctBy { it.siteId }.forEach { stations.add(it) }

        if (stations.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            stations.forEach {
                builder.include(it.position)
            }
            val bounds = builder.build()

            // Initial camera zoom standard
            val size = 25
            // This overload takes an explicit 25 x 25 px map size with 5 px padding, so it works
            // before the map view has been laid out.
            val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, size, size, 5)
            map.moveCamera(cu)

            val zoomMapPosition = CameraPosition.Builder()
                .target(LatLng(bounds.center.latitude, bounds.center.longitude))
                .zoom(11f)
                .build()

            // This animation replaces the fitted view with zoom 11 around the bounds' center, so
            // the fit above only sets the starting point.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(zoomMapPosition))
        }

        // Items come from the manager without deduplication; the camera-idle listener later
        // rebuilds the clusters from the deduplicated stations.
        clusterManager.addItems(ChargeStationsManager.mapChargeStations)
        clusterManager.cluster()
    }

    private fun setupMapRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false)
        chargeMapAdapter =
            ChargeMapAdapter(this)
        recyclerview_charge_map.initRecyclerView(linearLayoutManager, chargeMapAdapter)

        // The snap distance is shifted by padding_20dp: with an item starting 300 px from the
        // list's edge and 60 px padding, the list scrolls 240 px and the item settles 60 px in.
        object : PagerSnapHelper() {
            override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
                val itemPadding = targetView.context.resources.getDimensionPixelOffset(R.dimen.padding_20dp)
                return intArrayOf(OrientationHelper.createHorizontalHelper(layoutManager).getDecoratedStart(targetView) - itemPadding, 0)
            }
        }.attachToRecyclerView(recyclerview_charge_map)

        recyclerview_charge_map.addOnScrollListener(onScrollStateChangedListener)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        map.isIndoorEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.setScrollGesturesEnabled(true)
        map.uiSettings.setZoomGesturesEnabled(true)

        try {
            // Without location permission this throws SecurityException; it is logged and the map
            // works without the location dot.
            map.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        try {
            MapsInitializer.initialize(requireContext())
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }

        // `map` and `clusterManager` are lateinit and are set only here, so addMarkersAndZoomMap
        // draws nothing before onMapReady and is called again at its end.
        clusterManager = ClusterManager(requireContext(), googleMap)
        clusterManager.renderer = ChargeStationRenderer(
            clusterManager,
            requireContext(),
            googleMap,
            layoutInflater
        )

        // A GoogleMap keeps one camera-idle listener, so the lambda set below replaces this one.
        googleMap.setOnCameraIdleListener(clusterManager)
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)

        // On every camera stop the clusters are rebuilt from stations rather than from the
        // manager's list.
        googleMap.setOnCameraIdleListener {
            clusterManager.clearItems()
            clusterManager.addItems(stations)
            clusterManager.cluster()
        }
        // Draws any stations that arrived before the map was ready, when addMarkersAndZoomMap
        // returned early.
        addMarkersAndZoomMap()
    }

    private fun updateChargeCarouselPosition(station: ChargeStation) {
        // The position comes from the carousel adapter, and the carousel jumps to it without a
        // scroll animation.
        val position = chargeMapAdapter.getChargeStationPosition(station)

        val mapRecyclerViewLayoutManager = recyclerview_charge_map.layoutManager as LinearLayoutManager
        mapRecyclerViewLayoutManager.scrollToPosition(position)
    }

    override fun getDirectionsClicked(chargeSite: ChargeStation) {
        mFirebaseAnalytics.logEvent("EvSites_Get_Directions", null)
        WEXUtils.handleGetDirections(fragmentActivity, chargeSite.latitude, chargeSite.longitude)
    }

    override fun chargeRowClicked(chargeStation: ChargeStation) {
        ChargeSiteActivity.startActivity(fragmentActivity, chargeStation)
    }

    private val onScrollStateChangedListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager
                val currentItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // The bounds check skips the selection when the carousel position has no matching
                // entry in stations, such as when the two lists differ in length.
                if (currentItem >= 0 && currentItem < stations.size) {
                    val station = stations[currentItem]
                    // Selecting the station also scrolls the carousel to it and zooms the map, so
                    // the map follows the carousel.
                    onClusterItemClick(station)
                    zoomInOnStation(station.position)
                }
            }
        }
    }

    override fun onClusterClick(cluster: Cluster<ChargeStation>?): Boolean {
        cluster?.let {
            val builder: LatLngBounds.Builder = LatLngBounds.builder()
            val sites = mutableListOf<ChargeStation>()
            for (item in cluster.items) {
                builder.include(item.position)
                sites.add(item)
            }
            val bounds: LatLngBounds = builder.build()
            try {
                // newLatLngBounds with padding throws if the map has no size yet; the exception is
                // logged and the camera stays put.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Zooming cannot split items at the same coordinates, so the first one is selected
            // directly: three stations at one point give one distinct position, and sites[0] is
            // chosen.
            if (cluster.items.map { it.position }.distinct().size == 1) {
                onClusterItemClick(sites[0])
            }
        }
        // Returning true consumes the click, so the cluster manager's default handling does not
        // run.
        return true
    }

    override fun onClusterItemClick(station: ChargeStation?): Boolean {

        // Every entry in stations is deselected first, so at most one of them is marked at a time;
        // a null station only clears the marks.
        stations.forEach {
            it.isSelected = false
        }

        station?.let {
            selectedSite = it
            // selectedSite is assigned just above, so this comparison matches the station itself
            // and it is always marked.
            if (it.siteId == selectedSite?.siteId) {
                it.isSelected = true
            }
            updateChargeCarouselPosition(it)
            zoomInOnStation(it.position)
        }

        // Returning true consumes the marker click, so the map does not run its default marker
        // behavior.
        return true
    }

    private fun zoomInOnStation(centerCoords: LatLng) {

        // Zoom 18 is much closer than the overview's zoom 11, so a chosen station fills the map
        // view.
        val zoomMapPosition = CameraPosition.Builder()
            .target(LatLng(centerCoords.latitude, centerCoords.longitude))
            .zoom(18f)
            .build()

        map.animateCamera(CameraUpdateFactory.newCameraPosition(zoomMapPosition))
    }
}
