/*
 * Wires the gas tab's header into the shared SiteTabFragment flow. The title and search icon open
 * the search screen, the clear icon drops the stored fuel search and refreshes from the device
 * location, and the filter icon opens the filter in gas mode. Search and filter results come back
 * through onActivityResult and reload the list and the map, and fuel sites arrive through the
 * add…ToDataSource callbacks. The header title doubles as search state, since hasSearch compares
 * it with the placeholder text. Favorite, directions and mode changes log analytics events.
 */
package com.miretra.octane.main.home.gas

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.ClusterRenderer
import com.miretra.octane.R
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.showView
import com.miretra.octane.firebase.FirebaseEvents
import com.miretra.octane.main.filter.FilterActivity
import com.miretra.octane.main.gas.GasSiteActivity
import com.miretra.octane.main.home.common.SiteTabFragment
import com.miretra.octane.main.home.gas.adapter.GasHeaderViewHolder
import com.miretra.octane.main.home.gas.adapter.GasRecyclerViewAdapter
import com.miretra.octane.main.home.gas.adapter.GasStationRenderer
import com.miretra.octane.main.map.gas.adapter.GasMapAdapter
import com.miretra.octane.main.search.SearchActivity
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.data.GasStation
import com.miretra.octane.utils.Constants
import com.miretra.octane.utils.WEXUtils

/**
 * Gas tab: fuel sites near the search location as a paged list or a map, with its own header
 * (search, clear, filter) as ChargeFragment has.
 */
class GasFragment : SiteTabFragment<GasFragmentPresenter, GasStation>(R.id.recyclerview_gas, R.id.relativelayout_gas_map,
    R.id.recyclerview_gas_map, R.drawable.ic_gas_generic, R.string.we_could_not_find_gas_stations),
    IGasFragmentView, GasRecyclerViewAdapter.IGasListCallbacks, GasMapAdapter.IGasMapCallbacks {

    override val listAdapter = GasRecyclerViewAdapter(this)
    override val mapAdapter = GasMapAdapter(this)
    /**
     * Part of this tab's own layout, unlike the car wash pages' toggles.
     */
    override val toggleButton: ImageButton get() = fRootView.findViewById(R.id.imagebutton_header_left_icon_gas)
    private val headerTitle get() = fRootView.findViewById<TextView>(R.id.textview_header_title_gas)
    private val clearButton get() = fRootView.findViewById<View>(R.id.imagebutton_header_clear_icon_gas)

    companion object {
        // Canonical class name, usable as a fragment tag.
        val TAG: String = GasFragment::class.java.canonicalName

        fun newInstance(): GasFragment {
            return GasFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gas
    }

    override fun initViews() {
        super.initViews()
        // Placeholder title; hasSearch treats any other title as an active search.
        headerTitle.text = getString(R.string.search_nearby)
        headerTitle.setOnClickListener { SearchActivity.startActivityForResult(fragmentActivity, 0) }
        fRootView.findViewById<View>(R.id.imagebutton_header_right_icon_gas).setOnClickListener {
            SearchActivity.startActivityForResult(fragmentActivity, 0)
        }
        clearButton.setOnClickListener {
            // Order matters: resetting the title before onRefresh makes hasSearch false, so the
            // refresh fetches the device location instead of repeating the search.
            PreferenceManager.setLastFuelSearchString(null)
            updateLastSearchText("")
            onRefresh()
        }
        fRootView.findViewById<View>(R.id.imagebutton_filter_icon_gas).setOnClickListener {
            FilterActivity.startActivityForResult(fragmentActivity, FilterActivity.FILTER_MODE_GAS_STATION)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The title follows a search result only: HomeActivity clears the stored fuel search on
        // every resume.
        if (requestCode == Constants.SEARCH_ACTIVITY_REQUEST_CODE) updateLastSearchText(PreferenceManager.getLastFuelSearchString() ?: "")
        // The title above is set on any search result, even a cancelled one; sites reload only on
        // RESULT_OK from search or the gas filter.
        if ((requestCode == Constants.SEARCH_ACTIVITY_REQUEST_CODE || requestCode == Constants.FILTER_GAS_ACTIVITY_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            fetchInitialSites()
        }
    }

    override fun fetchInitialSites() {
        // The list header is set up, then the first page and the map's sites are requested.
        GasHeaderViewHolder(fRootView.findViewById(R.id.textview_gas_list_header_text)).setupView()
        mPresenter.fetchInitialFuelSites()
        mPresenter.fetchAllFuelSites()
    }

    override fun fetchMoreSites() = mPresenter.fetchMoreStations()

    override fun fetchLatestLocationAndSites() = mPresenter.fetchLatestLocationAndFuelSites()

    /**
     * For example, after the clear icon the title equals the placeholder, so this is false and
     * onRefresh refetches the location.
     */
    override fun hasSearch() = headerTitle.text != getString(R.string.search_nearby)

    override fun createRenderer(manager: ClusterManager<GasStation>, map: GoogleMap): ClusterRenderer<GasStation> =
        GasStationRenderer(manager, requireContext(), map, layoutInflater)

    /**
     * Carousel index of the site, taken from the map adapter.
     */
    override fun carouselPosition(site: GasStation) = mapAdapter.getGasStationPosion(site)

    override fun setSelected(site: GasStation, selected: Boolean) {
        site.isSelected = selected
    }

    override fun logMode(mapMode: Boolean) {
        // One analytics event per mode switch, for map or list.
        mFirebaseAnalytics.logEvent(if (mapMode) FirebaseEvents.VIEW_GAS_MAP else FirebaseEvents.VIEW_GAS_LIST, null)
    }

    override fun updateLastSearchText(search: String) {
        // An empty search restores the placeholder and hides the clear icon; any other text
        // becomes the title and shows the icon.
        headerTitle.text = if (search == "") getString(R.string.search_nearby) else search
        if (search == "") clearButton.hideView() else clearButton.showView()
    }

    override fun addInitialGasStationsToDataSource(stations: List<GasStation>) {
        // toMutableList hands the adapter a new list rather than the caller's.
        showInitialResults(stations.isEmpty())
        listAdapter.addGasStationsToTheList(stations.toMutableList())
    }

    override fun addMapGasStationsToDataSource(stations: List<GasStation>) {
        mapAdapter.addGasStationsToMapList(stations)
        showOnMap(stations)
    }

    override fun addMoreGasStationsToDataSource(stations: List<GasStation>) {
        // The next page reaches the adapter as a new list too.
        listAdapter.addMoreGasStationsToTheList(stations.toMutableList())
    }

    override fun addPaginationLoadingView() {
        listAdapter.addPaginationLoadingView()
        // Scrolls so the loading row just added is visible.
        scrollListToEnd()
    }

    override fun gasRowClicked(gasSite: GasStation) {
        GasSiteActivity.startActivity(fragmentActivity, gasSite)
    }

    override fun edgeSiteReturned() {
        // Only logs an analytics event.
        mFirebaseAnalytics.logEvent(FirebaseEvents.EDGE_SITE_RETURNED, null)
    }

    override fun favoriteClicked(gasSite: GasStation) {
        // Toggles the favorite; only adding one logs an event.
        if (!mPresenter.favoriteManager.isFavorite(gasSite)) {
            mFirebaseAnalytics.logEvent(FirebaseEvents.FAVORITE_GAS_STATION, null)
            mPresenter.favoriteManager.addGasStationToFavorite(gasSite)
        } else {
            mPresenter.favoriteManager.removeStationFromFavorite(gasSite)
        }
    }

    override fun getDirectionsClicked(gasSite: GasStation) {
        // The event is logged before the directions start.
        mFirebaseAnalytics.logEvent(FirebaseEvents.DIRECTIONS_GAS, null)
        WEXUtils.handleGetDirections(fragmentActivity, gasSite.latitude, gasSite.longitude)
    }
}
