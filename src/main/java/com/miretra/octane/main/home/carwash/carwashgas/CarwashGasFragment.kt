package com.miretra.octane.main.home.carwash.carwashgas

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
import com.miretra.octane.main.base.BaseMVPFragment
import com.miretra.octane.main.carwash.CarwashSiteActivity
import com.miretra.octane.main.home.carwash.adapter.CarwashRecyclerViewAdapter
import com.miretra.octane.main.home.carwash.adapter.CarwashStationRenderer
import com.miretra.octane.main.home.carwashgas.ICarwashGasFragmentView
import com.miretra.octane.main.map.carwash.adapter.CarwashMapAdapter
import com.miretra.octane.managers.CarwashGasStationsManager
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.data.CarwashStation
import com.miretra.octane.utils.WEXUtils

/**
 * "Car wash + gas" page of CarwashPlaceHolderFragment: car washes that sell fuel near the search location as a
 * paged list or a map with a carousel. The header is the parent's: this page switches list and map
 * through the parent's hidden button imagebutton_header_left_icon_carwash_gas.
 */
class CarwashGasFragment : BaseMVPFragment<CarwashGasFragmentPresenter>(), ICarwashGasFragmentView, CarwashRecyclerViewAdapter.ICarwashListCallbacks,
    SwipeRefreshLayout.OnRefreshListener, OnMapReadyCallback, CarwashMapAdapter.ICarwashMapCallbacks,
    ClusterManager.OnClusterClickListener<CarwashStation>, ClusterManager.OnClusterItemClickListener<CarwashStation> {

    private lateinit var carwashMapAdapter: CarwashMapAdapter
    private lateinit var clusterManager: ClusterManager<CarwashStation>
    private lateinit var listAdapter: CarwashRecyclerViewAdapter
    private lateinit var map: GoogleMap
    private var firstFetch = true

    private val viewsArray = arrayListOf<View>()
    private val carwashListMode = 1
    private val carwashMapMode = 2
    private var currentUIMode = carwashListMode
    private val stations = ArrayList<CarwashStation>()

    private val toggleButton get() = fragmentActivity.findViewById<ImageButton>(R.id.imagebutton_header_left_icon_carwash_gas)
    private val swipeRefresh get() = fRootView.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout_home)
    private val listView get() = fRootView.findViewById<RecyclerView>(R.id.recyclerview_carwash_gas)
    private val mapView get() = fRootView.findViewById<View>(R.id.relativelayout_carwash_gas_map)
    private val carousel get() = fRootView.findViewById<RecyclerView>(R.id.recyclerview_carwash_gas_map)
    private val loadingView get() = fRootView.findViewById<View>(R.id.framelayout_loading)

    override fun initViews() {
        viewsArray.clear()
        viewsArray.addAll(listOf(listView, mapView, fRootView.findViewById(R.id.linearlayout_no_results),
            fRootView.findViewById(R.id.linearlayout_no_connection)))
        toggleButton.setOnClickListener {
            switchToUIMode(if (currentUIMode == carwashListMode) carwashMapMode else carwashListMode)
        }
        listAdapter = CarwashRecyclerViewAdapter(this)
        val linearLayoutManager = LinearLayoutManager(fragmentActivity)
        listView.initRecyclerView(linearLayoutManager, listAdapter)
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Load the next page when the list is within two items of its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 1 - 2) {
                    mPresenter.fetchMoreCarwashStations()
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
            fetchInitialCarwashSitesData()
            firstFetch = false
        } else {
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_carwash_gas
    }

    override fun onGeneralError(error: Throwable?) {
        showThisView(fRootView.findViewById(R.id.linearlayout_no_connection))
        toggleButton.isEnabled = false
        swipeRefresh.isEnabled = true
    }

    override fun onRefresh() {
        // Without an active search the device location is fetched again.
        if (PreferenceManager.getLastCarWashGasSearchString().isNullOrEmpty()) {
            mPresenter.fetchLatestLocationAndCarwashSites()
        } else {
            fetchInitialCarwashSitesData()
        }
        Handler().postDelayed({ swipeRefresh.isRefreshing = false }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 100 || requestCode == 105) && resultCode == Activity.RESULT_OK) {
            fetchInitialCarwashSitesData()
        }
    }

    private fun switchToUIMode(uiMode: Int) {
        currentUIMode = uiMode
        if (uiMode == carwashListMode) {
            showThisView(listView)
            swipeRefresh.isEnabled = true
            listAdapter.notifyDataSetChanged()
            toggleButton.setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_map))
        } else {
            showThisView(mapView)
            swipeRefresh.isEnabled = false
            carwashMapAdapter.notifyDataSetChanged()
            toggleButton.setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_list))
        }
    }

    private fun showNoResultsMode() {
        fRootView.findViewById<ImageView>(R.id.imageview_no_results).setImageDrawable(fragmentActivity.getDrawable(R.drawable.ic_car_wash))
        fRootView.findViewById<TextView>(R.id.textview_no_results).text = getString(R.string.we_could_not_find_carwash_stations)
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

    private fun fetchInitialCarwashSitesData() {
        mPresenter.fetchInitialCarwashSites()
        mPresenter.fetchAllCarwashSites()
    }

    override fun hideLoadingView() {
        loadingView.hideView()
    }

    override fun showLoadingView() {
        loadingView.showView()
    }

    override fun addMapCarwashStationsToDataSource(stations: List<CarwashStation>) {
        carwashMapAdapter.addCarwashStationsToMapList(stations)
        addMarkersAndZoomMap(stations)
    }

    override fun addInitialCarwashStationsToDataSource(stations: List<CarwashStation?>) {
        if (stations.isEmpty()) {
            switchToUIMode(carwashListMode)
            showNoResultsMode()
        } else {
            switchToUIMode(currentUIMode)
            toggleButton.isEnabled = true
        }
        listAdapter.addCarwashStationsToTheList(stations.filterNotNull())
    }

    override fun addMoreCarwashStationsToDataSource(stations: List<CarwashStation>) {
        // The adapter rebuilds the list from the whole of it, which the presenter has just updated.
        listAdapter.addMoreCarwashStationsToTheList(CarwashGasStationsManager.carwashGasStations.filterNotNull())
    }

    override fun addPaginationLoadingView() {
        listAdapter.addPaginationLoadingView()
        listView.scrollToPosition(listAdapter.itemCount - 1)
    }

    private fun addMarkersAndZoomMap(sites: List<CarwashStation>) {
        stations.clear()
        stations.addAll(sites)
        // The map may not be ready yet; onMapReady then draws the stations.
        if (!::map.isInitialized) return
        clusterManager.clearItems()
        if (stations.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            stations.forEach { builder.include(it.position) }
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(builder.build().center).zoom(11f).build()))
        }
        clusterManager.addItems(stations)
        clusterManager.cluster()
    }

    private fun setupMapRecyclerView() {
        carwashMapAdapter = CarwashMapAdapter(this)
        carousel.initRecyclerView(LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false), carwashMapAdapter)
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
        clusterManager.renderer = CarwashStationRenderer(clusterManager, requireContext(), googleMap, layoutInflater)
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)
        googleMap.setOnCameraIdleListener(clusterManager)
        addMarkersAndZoomMap(ArrayList(stations))
    }

    override fun onClusterClick(cluster: Cluster<CarwashStation>?): Boolean {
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

    override fun onClusterItemClick(station: CarwashStation?): Boolean {
        stations.forEach { it.isSelected = false }
        station?.let {
            it.isSelected = true
            (carousel.layoutManager as LinearLayoutManager).scrollToPosition(carwashMapAdapter.getCarwashStationPosition(it))
            map.animateCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(LatLng(it.latitude, it.longitude)).zoom(18f).build()))
        }
        return true
    }

    override fun carwashRowClicked(carwashStation: CarwashStation) {
        CarwashSiteActivity.startActivity(fragmentActivity, carwashStation)
    }

    override fun getDirectionsClicked(carwashSite: CarwashStation) {
        WEXUtils.handleGetDirections(fragmentActivity, carwashSite.latitude, carwashSite.longitude)
    }
}
