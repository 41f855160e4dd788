/*
 * Car wash + gas counterpart of the car wash page. Its SiteTabFragment hooks send refresh,
 * pagination and accepted search or filter results to the presenter's fetches, and first-page, map
 * and next-page results arrive through the add…ToDataSource callbacks. Nulls are taken out of each
 * list batch, and the map batch goes to the carousel adapter and to showOnMap together. Unlike the
 * car wash page, the initial fetch sets up no list header.
 */
package com.miretra.octane.main.home.carwash.carwashgas

import android.app.Activity
import android.content.Intent
import android.widget.ImageButton
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.ClusterRenderer
import com.miretra.octane.R
import com.miretra.octane.main.carwash.CarwashSiteActivity
import com.miretra.octane.main.home.carwash.adapter.CarwashRecyclerViewAdapter
import com.miretra.octane.main.home.carwash.adapter.CarwashStationRenderer
import com.miretra.octane.main.home.common.SiteTabFragment
import com.miretra.octane.main.home.carwashgas.ICarwashGasFragmentView
import com.miretra.octane.main.map.carwash.adapter.CarwashMapAdapter
import com.miretra.octane.managers.CarwashGasStationsManager
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.data.CarwashStation
import com.miretra.octane.utils.Constants
import com.miretra.octane.utils.WEXUtils

/**
 * "Car wash + gas" page of CarwashPlaceHolderFragment: car washes that also sell fuel. The header is the parent's: this page
 * switches list and map through the parent's hidden button imagebutton_header_left_icon_carwash_gas.
 */
class CarwashGasFragment : SiteTabFragment<CarwashGasFragmentPresenter, CarwashStation>(R.id.recyclerview_carwash_gas,
    R.id.relativelayout_carwash_gas_map, R.id.recyclerview_carwash_gas_map, R.drawable.ic_car_wash, R.string.we_could_not_find_carwash_stations),
    ICarwashGasFragmentView, CarwashRecyclerViewAdapter.ICarwashListCallbacks, CarwashMapAdapter.ICarwashMapCallbacks {

    override val listAdapter = CarwashRecyclerViewAdapter(this)
    override val mapAdapter = CarwashMapAdapter(this)
    /**
     * Looked up through the activity on each access, since the button sits in the parent's layout.
     */
    override val toggleButton: ImageButton get() = fragmentActivity.findViewById(R.id.imagebutton_header_left_icon_carwash_gas)

    override fun getLayoutId(): Int {
        return R.layout.fragment_carwash_gas
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only on RESULT_OK from the search screen or the car wash + gas filter, whose
        // request code differs from the car wash page's.
        if ((requestCode == Constants.SEARCH_ACTIVITY_REQUEST_CODE || requestCode == Constants.FILTER_CARWASH_GAS_ACTIVITY_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            fetchInitialSites()
        }
    }

    override fun fetchInitialSites() {
        // First page for the list, then all sites for the map.
        mPresenter.fetchInitialCarwashSites()
        mPresenter.fetchAllCarwashSites()
    }

    override fun fetchMoreSites() = mPresenter.fetchMoreCarwashStations()

    override fun fetchLatestLocationAndSites() = mPresenter.fetchLatestLocationAndCarwashSites()

    /**
     * Shares its stored search string with CarwashFragment; a null or empty value sends a refresh
     * through the location fetch instead.
     */
    override fun hasSearch() = !PreferenceManager.getLastCarWashGasSearchString().isNullOrEmpty()

    override fun createRenderer(manager: ClusterManager<CarwashStation>, map: GoogleMap): ClusterRenderer<CarwashStation> =
        CarwashStationRenderer(manager, requireContext(), map, layoutInflater)

    /**
     * Card index in the carousel, taken from the map adapter.
     */
    override fun carouselPosition(site: CarwashStation) = mapAdapter.getCarwashStationPosition(site)

    override fun setSelected(site: CarwashStation, selected: Boolean) {
        // Selection flag that onClusterItemClick resets on all sites before setting one.
        site.isSelected = selected
    }

    override fun addInitialCarwashStationsToDataSource(stations: List<CarwashStation?>) {
        // Emptiness is judged on the list as received, before nulls are filtered out for the
        // adapter.
        showInitialResults(stations.isEmpty())
        listAdapter.addCarwashStationsToTheList(stations.filterNotNull())
    }

    override fun addMapCarwashStationsToDataSource(stations: List<CarwashStation>) {
        // The same list goes to the carousel adapter and to showOnMap, so their indices line up
        // for the carousel's scroll listener.
        mapAdapter.addCarwashStationsToMapList(stations)
        showOnMap(stations)
    }

    override fun addMoreCarwashStationsToDataSource(stations: List<CarwashStation>) {
        // The adapter rebuilds the list from the whole of it, which the presenter has just updated.
        listAdapter.addMoreCarwashStationsToTheList(CarwashGasStationsManager.carwashGasStations.filterNotNull())
    }

    override fun addPaginationLoadingView() {
        // Appends the loading row, then scrolls so it is visible.
        listAdapter.addPaginationLoadingView()
        scrollListToEnd()
    }

    override fun carwashRowClicked(carwashStation: CarwashStation) {
        // Opens the site screen for the tapped station.
        CarwashSiteActivity.startActivity(fragmentActivity, carwashStation)
    }

    override fun getDirectionsClicked(carwashSite: CarwashStation) {
        // Directions start from the site's coordinates.
        WEXUtils.handleGetDirections(fragmentActivity, carwashSite.latitude, carwashSite.longitude)
    }
}
