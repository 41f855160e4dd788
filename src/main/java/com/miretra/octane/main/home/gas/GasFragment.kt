package com.miretra.octane.main.home.gas

import android.app.Activity
import android.content.Intent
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
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.ext.showView
import com.miretra.octane.firebase.FirebaseEvents
import com.miretra.octane.main.base.BaseMVPFragment
import com.miretra.octane.main.filter.FilterActivity
import com.miretra.octane.main.gas.GasSiteActivity
import com.miretra.octane.main.home.gas.adapter.GasHeaderViewHolder
import com.miretra.octane.main.home.gas.adapter.GasRecyclerViewAdapter
import com.miretra.octane.main.home.gas.adapter.GasStationRenderer
import com.miretra.octane.main.map.gas.adapter.GasMapAdapter
import com.miretra.octane.main.search.SearchActivity
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.data.GasStation
import com.miretra.octane.utils.WEXUtils

/**
 * Gas tab: fuel sites near the search location as a paged list or as a map with a carousel, on
 * the model of ChargeFragment.
 */
class GasFragment : BaseMVPFragment<GasFragmentPresenter>(), IGasFragmentView, GasRecyclerViewAdapter.IGasListCallbacks,
    SwipeRefreshLayout.OnRefreshListener, OnMapReadyCallback, GasMapAdapter.IGasMapCallbacks,
    ClusterManager.OnClusterClickListener<GasStation>, ClusterManager.OnClusterItemClickListener<GasStation> {

    private lateinit var gasMapAdapter: GasMapAdapter
    private lateinit var clusterManager: ClusterManager<GasStation>
    private lateinit var listAdapter: GasRecyclerViewAdapter
    private lateinit var map: GoogleMap
    private var firstFetch = true

    private val viewsArray = arrayListOf<View>()
    private val gasListMode = 1
    private val gasMapMode = 2
    private var currentUIMode = gasListMode
    private val stations = ArrayList<GasStation>()

    private val headerTitle get() = fRootView.findViewById<TextView>(R.id.textview_header_title_gas)
    private val toggleButton get() = fRootView.findViewById<ImageButton>(R.id.imagebutton_header_left_icon_gas)
    private val clearButton get() = fRootView.findViewById<ImageButton>(R.id.imagebutton_header_clear_icon_gas)
    private val swipeRefresh get() = fRootView.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout_home)
    private val listView get() = fRootView.findViewById<RecyclerView>(R.id.recyclerview_gas)
    private val mapView get() = fRootView.findViewById<View>(R.id.relativelayout_gas_map)
    private val carousel get() = fRootView.findViewById<RecyclerView>(R.id.recyclerview_gas_map)
    private val loadingView get() = fRootView.findViewById<View>(R.id.framelayout_loading)

    companion object {
        val TAG: String = GasFragment::class.java.canonicalName

        fun newInstance(): GasFragment {
            return GasFragment()
        }
    }

    override fun initViews() {
        viewsArray.clear()
        viewsArray.addAll(listOf(listView, mapView, fRootView.findViewById(R.id.linearlayout_no_results),
            fRootView.findViewById(R.id.linearlayout_no_connection)))
        setupHeaderBar()
        listAdapter = GasRecyclerViewAdapter(this)
        val linearLayoutManager = LinearLayoutManager(fragmentActivity)
        listView.initRecyclerView(linearLayoutManager, listAdapter)
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Load the next page when the list is within two items of its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 1 - 2) {
                    mPresenter.fetchMoreStations()
                }
            }
        })
        swipeRefresh.setOnRefreshListener(this)
        (childFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment).getMapAsync(this)
        setupMapRecyclerView()
    }

    override fun initData() {
        // Only the first call fetches; later calls redraw the list with the data it holds.
        if (firstFetch) {
            fetchInitialGasSitesData()
            firstFetch = false
        } else {
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gas
    }

    override fun onGeneralError(error: Throwable?) {
        showThisView(fRootView.findViewById(R.id.linearlayout_no_connection))
        toggleButton.isEnabled = false
        swipeRefresh.isEnabled = true
    }

    override fun onRefresh() {
        // Without an active search the device location is fetched again.
        if (headerTitle.text == getString(R.string.search_nearby)) {
            mPresenter.fetchLatestLocationAndFuelSites()
        } else {
            fetchInitialGasSitesData()
        }
        Handler().postDelayed({ swipeRefresh.isRefreshing = false }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        updateLastSearchText(PreferenceManager.getLastFuelSearchString() ?: "")
        if ((requestCode == 100 || requestCode == 101) && resultCode == Activity.RESULT_OK) {
            fetchInitialGasSitesData()
        }
    }

    private fun setupHeaderBar() {
        headerTitle.text = getString(R.string.search_nearby)
        toggleButton.setOnClickListener {
            switchToUIMode(if (currentUIMode == gasListMode) gasMapMode else gasListMode)
        }
        headerTitle.setOnClickListener { SearchActivity.startActivityForResult(fragmentActivity, 0) }
        fRootView.findViewById<View>(R.id.imagebutton_header_right_icon_gas).setOnClickListener {
            SearchActivity.startActivityForResult(fragmentActivity, 0)
        }
        clearButton.setOnClickListener {
            PreferenceManager.setLastFuelSearchString(null)
            headerTitle.text = getString(R.string.search_nearby)
            clearButton.hideView()
            onRefresh()
        }
        fRootView.findViewById<View>(R.id.imagebutton_filter_icon_gas).setOnClickListener {
            FilterActivity.startActivityForResult(fragmentActivity, FilterActivity.FILTER_MODE_GAS_STATION)
        }
    }

    private fun switchToUIMode(uiMode: Int) {
        currentUIMode = uiMode
        if (uiMode == gasListMode) {
            mFirebaseAnalytics.logEvent(FirebaseEvents.VIEW_GAS_LIST, null)
            showThisView(listView)
            swipeRefresh.isEnabled = true
            listAdapter.notifyDataSetChanged()
            toggleButton.setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_map))
        } else {
            mFirebaseAnalytics.logEvent(FirebaseEvents.VIEW_GAS_MAP, null)
            showThisView(mapView)
            swipeRefresh.isEnabled = false
            gasMapAdapter.notifyDataSetChanged()
            toggleButton.setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_list))
        }
    }

    private fun showNoResultsMode() {
        fRootView.findViewById<ImageView>(R.id.imageview_no_results).setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_gas_generic))
        fRootView.findViewById<TextView>(R.id.textview_no_results).text = getString(R.string.we_could_not_find_gas_stations)
        showThisView(fRootView.findViewById(R.id.linearlayout_no_results))
        toggleButton.isEnabled = false
        swipeRefresh.isEnabled = true
    }

    // Exactly one view of the four is left shown.
    private fun showThisView(visibleView: View) {
        for (view in viewsArray) {
            if (visibleView == view) view.showView() else view.hideView()
        }
    }

    private fun fetchInitialGasSitesData() {
        GasHeaderViewHolder(fRootView.findViewById(R.id.textview_gas_list_header_text)).setupView()
        mPresenter.fetchInitialFuelSites()
        mPresenter.fetchAllFuelSites()
    }

    override fun updateLastSearchText(search: String) {
        headerTitle.text = if (search == "") getString(R.string.search_nearby) else search
        if (search == "") clearButton.hideView() else clearButton.showView()
    }

    override fun hideLoadingView() {
        loadingView.hideView()
    }

    override fun showLoadingView() {
        loadingView.showView()
    }

    override fun addMapGasStationsToDataSource(stations: List<GasStation>) {
        gasMapAdapter.addGasStationsToMapList(stations)
        addMarkersAndZoomMap(stations)
    }

    override fun addInitialGasStationsToDataSource(stations: List<GasStation>) {
        if (stations.isEmpty()) {
            switchToUIMode(gasListMode)
            showNoResultsMode()
        } else {
            switchToUIMode(currentUIMode)
            toggleButton.isEnabled = true
        }
        listAdapter.addGasStationsToTheList(stations.toMutableList())
    }

    override fun addMoreGasStationsToDataSource(stations: List<GasStation>) {
        listAdapter.addMoreGasStationsToTheList(stations.toMutableList())
    }

    override fun addPaginationLoadingView() {
        listAdapter.addPaginationLoadingView()
        listView.scrollToPosition(listAdapter.itemCount - 1)
    }

    private fun addMarkersAndZoomMap(sites: List<GasStation>) {
        stations.clear()
        stations.addAll(sites)
        // The map may not be ready yet; onMapReady then draws the stations.
        if (!::map.isInitialized) return
        clusterManager.clearItems()
        if (stations.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            stations.forEach { builder.include(it.position) }
            val bounds = builder.build()
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(bounds.center).zoom(11f).build()))
        }
        clusterManager.addItems(stations)
        clusterManager.cluster()
    }

    private fun setupMapRecyclerView() {
        gasMapAdapter = GasMapAdapter(this)
        carousel.initRecyclerView(LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false), gasMapAdapter)
        object : PagerSnapHelper() {
            // The snapped card stops padding_20dp short of the left edge.
            override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
                val itemPadding = targetView.context.resources.getDimensionPixelOffset(R.dimen.padding_20dp)
                return intArrayOf(OrientationHelper.createHorizontalHelper(layoutManager).getDecoratedStart(targetView) - itemPadding, 0)
            }
        }.attachToRecyclerView(carousel)
        carousel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currentItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (currentItem >= 0 && currentItem < stations.size) {
                        onClusterItemClick(stations[currentItem])
                    }
                }
            }
        })
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.isIndoorEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        try {
            map.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        clusterManager = ClusterManager(requireContext(), googleMap)
        clusterManager.renderer = GasStationRenderer(clusterManager, requireContext(), googleMap, layoutInflater)
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)
        googleMap.setOnCameraIdleListener(clusterManager)
        addMarkersAndZoomMap(ArrayList(stations))
    }

    override fun onClusterClick(cluster: Cluster<GasStation>?): Boolean {
        cluster?.let {
            val builder = LatLngBounds.builder()
            it.items.forEach { item -> builder.include(item.position) }
            try {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    override fun onClusterItemClick(station: GasStation?): Boolean {
        stations.forEach { it.isSelected = false }
        station?.let {
            it.isSelected = true
            (carousel.layoutManager as LinearLayoutManager).scrollToPosition(gasMapAdapter.getGasStationPosion(it))
            map.animateCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(LatLng(it.latitude, it.longitude)).zoom(18f).build()))
        }
        return true
    }

    override fun gasRowClicked(gasSite: GasStation) {
        GasSiteActivity.startActivity(fragmentActivity, gasSite)
    }

    override fun edgeSiteReturned() {
        mFirebaseAnalytics.logEvent(FirebaseEvents.EDGE_SITE_RETURNED, null)
    }

    override fun favoriteClicked(gasSite: GasStation) {
        if (!mPresenter.favoriteManager.isFavorite(gasSite)) {
            mFirebaseAnalytics.logEvent(FirebaseEvents.FAVORITE_GAS_STATION, null)
            mPresenter.favoriteManager.addGasStationToFavorite(gasSite)
        } else {
            mPresenter.favoriteManager.removeStationFromFavorite(gasSite)
        }
    }

    override fun getDirectionsClicked(gasSite: GasStation) {
        mFirebaseAnalytics.logEvent(FirebaseEvents.DIRECTIONS_GAS, null)
        WEXUtils.handleGetDirections(fragmentActivity, gasSite.latitude, gasSite.longitude)
    }
}
