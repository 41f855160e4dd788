/*
 * Loads gas stations near the stored location and hands them to IGasFragmentView for the list or
 * the map. fetchLatestLocationAndFuelSites refreshes the location and then loads list page 0.
 * fetchMoreStations pages on from there, guarded by hasMoreDataToLoad and isLoadingInProgress.
 * fetchAllFuelSites fills the separate map set with 100 results. Each successful load stores
 * results in GasStationsManager, refreshes favorites, and then updates the view. Each failure
 * clears the loading flag, reports to the view and records to Crashlytics.
 */
package com.miretra.octane.main.home.gas

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.FavoriteManager
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.managers.GasStationsManager
import com.miretra.octane.managers.LocationManager
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.FuelSites
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class GasFragmentPresenter @Inject constructor(context: Context, private val iView: IGasFragmentView,
                                               private val locationManager: LocationManager,
                                               val favoriteManager: FavoriteManager,
                                               val webService: WebService) : BasePresenter() {

    /**
     * Page size for list requests, also the threshold for deciding whether more pages exist.
     */
    private val defaultPageSize = 10
    /**
     * Fixed value passed as the second request argument in every fetch.
     */
    private val filterToday = "0"
    private var fuelType = FilterManager.filterGasType

    /**
     * Page index sent with the next list request. fetchAllFuelSites, for the map, leaves it alone.
     */
    var nextPageNumber = 0
    /**
     * Set by updatePaginationStatus and by each fetchMoreStations reply; while false,
     * fetchMoreStations does nothing.
     */
    var hasMoreDataToLoad = false
    /**
     * Set before each request and cleared in both callbacks, so fetchMoreStations never starts
     * while another load is pending.
     */
    var isLoadingInProgress = false

    init {
        // Must run at construction, before any subscribe call.
        setRequiredManagers(context, webService)
    }

    /**
     * Update the location, then get the first page of gas stations.
     */
    fun fetchLatestLocationAndFuelSites() {
        subscribe(locationManager.fetchRxLatestLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<LocationManager.LocationInfo>() {
                    override fun onNext(locationInfo: LocationManager.LocationInfo) {
                        // Stored so all later fetches read this position.
                        locationManager.location = (locationInfo.location)
                        fetchInitialFuelSites()
                    }

                    override fun onError(e: Throwable) {
                        // Still tries the list with any previously stored location; with none,
                        // fetchInitialFuelSites returns without a request.
                        fetchInitialFuelSites()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }))
    }

    /**
     * Requests page 0 with 100 results for the map. It leaves the list's paging unchanged.
     */
    fun fetchAllFuelSites() {
        val location = locationManager.location
        // Without a location nothing happens, not even the loading view.
        if (location == null) {
            return
        }

        iView.showLoadingView()
        isLoadingInProgress = true

        subscribe(webService.fetchFuelSites(FilterManager.filterGasBrand,
                filterToday, FilterManager.filterGasType, location.latitude, location.longitude,
                "0", "100",
                FilterManager.filterGasSortDistance, FilterManager.filterGasSortOption)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<FuelSites>() {
                    override fun onNext(fuelSites: FuelSites) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        // Map results go to the manager's map collection, not the list collection
                        // used by paging.
                        GasStationsManager.addAllMapGasStations(fuelSites.data)
                        updateFuelSiteFavoriteStatus()
                        iView.addMapGasStationsToDataSource(GasStationsManager.mapGasStations)
                    }

                    override fun onError(e: Throwable) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        iView.onGeneralError(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }))
    }

    /**
     * Get gas stations for List View data source.
     */
    fun fetchInitialFuelSites() {
        val location = locationManager.location
        if (location == null) {
            return
        }

        // Reset pagination parameters.
        nextPageNumber = 0
        iView.showLoadingView()
        isLoadingInProgress = true

        subscribe(webService.fetchFuelSites(FilterManager.filterGasBrand,
                filterToday, FilterManager.filterGasType, location.latitude, location.longitude,
                nextPageNumber.toString(), defaultPageSize.toString(),
                FilterManager.filterGasSortDistance, FilterManager.filterGasSortOption)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<FuelSites>() {
                    override fun onNext(fuelSites: FuelSites) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        GasStationsManager.addAllGasStations(fuelSites.data)
                        updateFuelSiteFavoriteStatus()
                        // Pagination state is set before the view receives the first page.
                        updatePaginationStatus(fuelSites)
                        iView.addInitialGasStationsToDataSource(GasStationsManager.gasStations)
                    }

                    override fun onError(e: Throwable) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        iView.onGeneralError(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }))
    }

    private fun updatePaginationStatus(fuelSites: FuelSites?) {
        // Judged from totalResults, not the page size: totalResults 7 (< 10) ends paging, while 25
        // prepares page 1.
        if (fuelSites?.data.isNullOrEmpty() || fuelSites!!.totalResults < defaultPageSize) {
            hasMoreDataToLoad = false
        } else {
            nextPageNumber = 1
            hasMoreDataToLoad = true
        }
    }

    /**
     * Get gas stations for List View data source.
     */
    fun fetchMoreStations() {
        // Skips the call during any pending load, including a map or initial fetch.
        if (!hasMoreDataToLoad || isLoadingInProgress) {
            return
        }
        val location = locationManager.location
        if (location == null) {
            return
        }

        isLoadingInProgress = true
        iView.addPaginationLoadingView()
        subscribe(webService.fetchFuelSites(FilterManager.filterGasBrand,
                filterToday, FilterManager.filterGasType, location.latitude, location.longitude,
                nextPageNumber.toString(), defaultPageSize.toString(),
                FilterManager.filterGasSortDistance, FilterManager.filterGasSortOption)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<FuelSites>() {
                    override fun onNext(fuelSites: FuelSites) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        GasStationsManager.updateAllGasStations(fuelSites.data)
                        updateFuelSiteFavoriteStatus()
                        // The manager is updated with the new page, but the view receives only
                        // that page's stations.
                        iView.addMoreGasStationsToDataSource(fuelSites.data)

                        // Trace with totalResults 25: the replies to pages 1 and 2 advance the
                        // counter (25 ≥ 10, 25 ≥ 20), and the reply to page 3 stops paging since
                        // 25 < 30.
                        if (fuelSites.totalResults >= defaultPageSize * nextPageNumber) {
                            nextPageNumber++
                            hasMoreDataToLoad = true
                        } else {
                            hasMoreDataToLoad = false
                        }
                    }

                    override fun onError(e: Throwable) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        iView.onGeneralError(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }))
    }

    /**
     * Runs after every successful load, before the stations reach the view.
     */
    fun updateFuelSiteFavoriteStatus() {
        favoriteManager.fetchAllFavoriteGasStations()
    }
}
