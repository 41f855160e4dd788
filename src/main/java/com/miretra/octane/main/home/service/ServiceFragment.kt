/*
 * Service counterpart of the gas tab: the same header wiring, with the stored service search
 * string, the service filter mode and service analytics events. Refresh, pagination and accepted
 * search or filter results call the presenter's service fetches. The first page, map sites and
 * later pages come back through the add…ToDataSource callbacks and go to the adapters as received.
 * The header title decides hasSearch.
 */
package com.miretra.octane.main.home.service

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
import com.miretra.octane.main.home.common.SiteTabFragment
import com.miretra.octane.main.home.service.adapter.ServiceHeaderViewHolder
import com.miretra.octane.main.home.service.adapter.ServiceRecyclerViewAdapter
import com.miretra.octane.main.home.service.adapter.ServiceStationRenderer
import com.miretra.octane.main.map.service.adapter.ServiceMapAdapter
import com.miretra.octane.main.search.SearchActivity
import com.miretra.octane.main.service.ServiceSiteActivity
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.data.ServiceSites.ServiceSite
import com.miretra.octane.utils.Constants
import com.miretra.octane.utils.WEXUtils

/**
 * Service tab: service sites near the search location as a paged list or a map, with its own
 * header (search, clear, filter) as ChargeFragment has.
 */
class ServiceFragment : SiteTabFragment<ServiceFragmentPresenter, ServiceSite>(R.id.recyclerview_service,
    R.id.relativelayout_service_map, R.id.recyclerview_service_map, R.drawable.ic_service_oil_change,
    R.string.we_could_not_find_service_stations),
    IServiceFragmentView, ServiceRecyclerViewAdapter.IServiceRowCallbacks, ServiceMapAdapter.IServiceMapCallbacks {

    override val listAdapter = ServiceRecyclerViewAdapter(this)
    override val mapAdapter = ServiceMapAdapter(this)
    /**
     * In this tab's own layout, looked up on each access.
     */
    override val toggleButton: ImageButton get() = fRootView.findViewById(R.id.imagebutton_header_left_icon_service)
    private val headerTitle get() = fRootView.findViewById<TextView>(R.id.textview_header_title_service)
    private val clearButton get() = fRootView.findViewById<View>(R.id.imagebutton_header_clear_icon_service)

    companion object {
        // Canonical class name, usable as a fragment tag.
        val TAG: String = ServiceFragment::class.java.canonicalName

        fun newInstance(): ServiceFragment {
            return ServiceFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_service
    }

    override fun initViews() {
        super.initViews()
        // The placeholder title stands for no search, which hasSearch relies on.
        headerTitle.text = getString(R.string.search_nearby)
        headerTitle.setOnClickListener { SearchActivity.startActivityForResult(fragmentActivity, 0) }
        fRootView.findViewById<View>(R.id.imagebutton_header_right_icon_service).setOnClickListener {
            SearchActivity.startActivityForResult(fragmentActivity, 0)
        }
        clearButton.setOnClickListener {
            // The stored search and the title are cleared before onRefresh, so it takes the
            // device-location path.
            PreferenceManager.setLastServiceSearchString(null)
            updateLastSearchText("")
            onRefresh()
        }
        fRootView.findViewById<View>(R.id.imagebutton_filter_icon_service).setOnClickListener {
            // Opens the filter in service-site mode.
            FilterActivity.startActivityForResult(fragmentActivity, FilterActivity.FILTER_MODE_SERVICE_STATION)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The title follows a search result only, as on the gas tab.
        if (requestCode == Constants.SEARCH_ACTIVITY_REQUEST_CODE) updateLastSearchText(PreferenceManager.getLastServiceSearchString() ?: "")
        // A search result sets the title even when cancelled; both lists reload only on RESULT_OK
        // from search or the service filter.
        if ((requestCode == Constants.SEARCH_ACTIVITY_REQUEST_CODE || requestCode == Constants.FILTER_SERVICE_ACTIVITY_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            fetchInitialSites()
        }
    }

    override fun fetchInitialSites() {
        // Header first, then the first page and the map's sites.
        ServiceHeaderViewHolder(fRootView.findViewById(R.id.textview_service_header_text)).setupView()
        mPresenter.fetchInitialServiceSites()
        mPresenter.fetchMapServiceSites()
    }

    override fun fetchMoreSites() = mPresenter.fetchMoreServiceSites()

    override fun fetchLatestLocationAndSites() = mPresenter.fetchLatestLocationAndServiceSites()

    /**
     * True whenever the title differs from the placeholder set in initViews.
     */
    override fun hasSearch() = headerTitle.text != getString(R.string.search_nearby)

    override fun createRenderer(manager: ClusterManager<ServiceSite>, map: GoogleMap): ClusterRenderer<ServiceSite> =
        ServiceStationRenderer(manager, requireContext(), map, layoutInflater)

    /**
     * Carousel index of the site, taken from the map adapter.
     */
    override fun carouselPosition(site: ServiceSite) = mapAdapter.getServiceSitePosition(site)

    override fun setSelected(site: ServiceSite, selected: Boolean) {
        // The base class clears this flag on all map sites before setting one.
        site.isSelected = selected
    }

    override fun logMode(mapMode: Boolean) {
        // Logs the list or map view event on each mode switch.
        mFirebaseAnalytics.logEvent(if (mapMode) FirebaseEvents.VIEW_SERVICE_MAP else FirebaseEvents.VIEW_SERVICE_LIST, null)
    }

    override fun updateLastSearchText(search: String) {
        // An empty search restores the placeholder and hides the clear icon.
        headerTitle.text = if (search == "") getString(R.string.search_nearby) else search
        if (search == "") clearButton.hideView() else clearButton.showView()
    }

    override fun addInitialServiceStationsToDataSource(sites: List<ServiceSite>) {
        // The visible view is chosen from emptiness before the rows reach the adapter.
        showInitialResults(sites.isEmpty())
        listAdapter.addInitialServiceStationsToList(sites)
    }

    override fun addMapServiiceStationsToDataSource(stations: List<ServiceSite>) {
        // The same list feeds the carousel adapter and showOnMap, keeping card indices aligned
        // with the base class's stations.
        mapAdapter.addServiceSitesToTheList(stations)
        showOnMap(stations)
    }

    override fun addMoreServiceStationsToDataSource(sites: List<ServiceSite>) {
        // Each later page goes to the list adapter as received.
        listAdapter.addMoreServiceStationsToTheList(sites)
    }

    override fun addPaginationLoadingView() {
        listAdapter.addPaginationLoadingView()
        // The loading row is appended, then scrolled into view.
        scrollListToEnd()
    }

    override fun serviceRowClicked(serviceSite: ServiceSite) {
        // Opens the service site screen for the tapped site.
        ServiceSiteActivity.startActivity(fragmentActivity, serviceSite)
    }

    override fun getServiceDirectionsClicked(serviceSite: ServiceSite) {
        // The directions event is logged before directions start.
        mFirebaseAnalytics.logEvent(FirebaseEvents.DIRECTIONS_SERVICE, null)
        WEXUtils.handleGetDirections(fragmentActivity, serviceSite.latitude, serviceSite.longitude)
    }
}
