/*
 * Loads service sites around the stored location, both for a paged list and for a map, and keeps
 * the list's paging state in pageSize, nextPageNumber, hasMoreDataToLoad and isLoadingInProgress.
 * fetchLatestLocationAndServiceSites refreshes the location and then loads the first page whether
 * or not that refresh succeeds. fetchInitialServiceSites resets paging and replaces the list, and
 * fetchMoreServiceSites then requests nextPageNumber and appends the result. Each web request
 * sends the current FilterManager distance, brand and type, stores results in ServiceSiteManager
 * and reaches the view on the main thread. A failed web request clears the busy flag, hides the
 * loading view and reports the error to the view and Crashlytics.
 */
package com.miretra.octane.main.home.service

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.managers.LocationManager
import com.miretra.octane.managers.ServiceSiteManager
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.ServiceSites
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ServiceFragmentPresenter @Inject constructor(
    context: Context,
    private val iView: IServiceFragmentView,
    private val locationManager: LocationManager,
    val webService: WebService
) : BasePresenter() {
    val pageSize = 10
    /**
     * Set by all three loaders, so a map or initial load in progress also blocks
     * fetchMoreServiceSites from starting a page.
     */
    var isLoadingInProgress = false
    /**
     * Stays false until a first page reports enough results, so fetchMoreServiceSites does nothing
     * before fetchInitialServiceSites has succeeded.
     */
    var hasMoreDataToLoad = false
    /**
     * Page index for the next list request: reset to 0 by the initial load, set to 1 after a full
     * first page and incremented after each further page.
     */
    var nextPageNumber = 0

    init {
        setRequiredManagers(context, webService)
    }

    fun fetchLatestLocationAndServiceSites() {
        // fetch latest location and when successfully received load the first page of service sites
        subscribe(
            locationManager
                .fetchRxLatestLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<LocationManager.LocationInfo>() {
                    override fun onNext(t: LocationManager.LocationInfo) {
                        // The location is stored first because fetchInitialServiceSites reads it
                        // back with getLocation and returns silently when it is null.
                        locationManager.setLocation(t.location)
                        fetchInitialServiceSites()
                    }

                    override fun onError(e: Throwable) {
                        // if for any reason we can't grab location, still fetch service sites
                        // with the location we already have, if any
                        fetchInitialServiceSites()

                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                })
        )
    }

    /**
     * Always requests page 0 with a fixed size of 100, independent of pageSize, and leaves the
     * list's paging as it is. Does nothing when no location is stored.
     */
    fun fetchMapServiceSites() {
        val location = locationManager.getLocation() ?: return
        iView.showLoadingView()
        // Raising the flag here also holds off list paging until the map response arrives.
        isLoadingInProgress = true
        subscribe(
            webService.fetchServiceSites(
                location.latitude,
                location.longitude,
                "0",
                "100",
                FilterManager.filterServiceDistance,
                FilterManager.filterServiceBrand,
                FilterManager.filterServiceType
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<ServiceSites>() {
                    override fun onNext(serviceSites: ServiceSites) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        ServiceSiteManager.addMapServiceSites(serviceSites.data)
                        // The view receives the manager's mapServiceSites list rather than only
                        // this response's data.
                        iView.addMapServiiceStationsToDataSource(ServiceSiteManager.mapServiceSites)
                    }

                    override fun onError(e: Throwable) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        iView.onGeneralError(e)

                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                })
        )
    }

    fun fetchInitialServiceSites() {
        // Without a stored location nothing happens: no loading view is shown and the paging state
        // is left unchanged.
        val location = locationManager.getLocation() ?: return
        // Resetting here makes the request ask for the first page even after several pages were
        // loaded.
        nextPageNumber = 0
        iView.showLoadingView()
        isLoadingInProgress = true
        subscribe(
            webService.fetchServiceSites(
                location.latitude,
                location.longitude,
                nextPageNumber.toString(),
                pageSize.toString(),
                FilterManager.filterServiceDistance,
                FilterManager.filterServiceBrand,
                FilterManager.filterServiceType
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<ServiceSites>() {
                    override fun onNext(serviceSites: ServiceSites) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        ServiceSiteManager.addInitialServiceSites(serviceSites.data)
                        iView.addInitialServiceStationsToDataSource(ServiceSiteManager.serviceSites)
                        // Paging is decided only after the view has the new list, from this
                        // response's data and totalResults.
                        updatePaginationStatus(serviceSites)
                    }

                    override fun onError(e: Throwable) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        iView.onGeneralError(e)

                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                })
        )
    }

    fun fetchMoreServiceSites() {
        // Skips when the last page was reached or any load is still running, so scrolling cannot
        // send duplicate page requests.
        if (!hasMoreDataToLoad || isLoadingInProgress) return
        val location = locationManager.getLocation() ?: return
        isLoadingInProgress = true
        // Shows the loading row at the end of the list instead of the full-screen loading view.
        iView.addPaginationLoadingView()
        subscribe(
            webService.fetchServiceSites(
                location.latitude,
                location.longitude,
                nextPageNumber.toString(),
                pageSize.toString(),
                FilterManager.filterServiceDistance,
                FilterManager.filterServiceBrand,
                FilterManager.filterServiceType
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<ServiceSites>() {
                    override fun onNext(serviceSites: ServiceSites) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        ServiceSiteManager.addMoreServiceSites(serviceSites.data)
                        // Only this page's data goes to the view, to be appended, while the
                        // initial load hands over the manager's whole list.
                        iView.addMoreServiceStationsToDataSource(serviceSites.data)
                        // The check uses the page just requested, not how many sites came back.
                        // With pageSize 10 and totalResults 25: page 1 gives 25 >= 10, so next is
                        // 2; page 2 gives 25 >= 20, so next is 3; page 3 gives 25 >= 30, which
                        // fails, and paging stops.
                        if (serviceSites.totalResults >= (pageSize * nextPageNumber)) {
                            nextPageNumber++
                            hasMoreDataToLoad = true
                        } else {
                            hasMoreDataToLoad = false
                        }
                    }

                    // nextPageNumber and hasMoreDataToLoad are left as they were, so the next call
                    // asks for the same page again.
                    override fun onError(e: Throwable) {
                        isLoadingInProgress = false
                        iView.hideLoadingView()
                        iView.onGeneralError(e)

                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                })
        )
    }

    /**
     * For example, totalResults 8 with pageSize 10 stops paging, while a non-empty first page with
     * totalResults 10 or more sets page 1 as the next request.
     */
    private fun updatePaginationStatus(serviceSites: ServiceSites) {
        if (serviceSites.data.isNullOrEmpty() || serviceSites.totalResults < pageSize) {
            hasMoreDataToLoad = false
        } else {
            nextPageNumber = 1
            hasMoreDataToLoad = true
        }
    }
}
