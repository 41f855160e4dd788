/*
 * Loads car wash sites near the device's location and passes them to the view, both as a paged
 * list and as one large batch for the map. A location is fetched first and stored on the location
 * manager, and then the first list page is requested. Each request reads that stored location and
 * the current FilterManager filters, and returns without a request when no location is set.
 * Results go into CarwashStationsManager before the view gets them. They arrive on the main
 * thread, so the callbacks update the view directly.
 */
package com.miretra.octane.main.home.carwash

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.CarwashStationsManager
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.managers.LocationManager
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.CarwashSites
import com.miretra.octane.network.data.CarwashStation

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class CarwashFragmentPresenter @Inject constructor(context: Context, private val iView: ICarwashFragmentView, private val locationManager: LocationManager, val webService: WebService) : BasePresenter() {
    /**
     * Used for list pages only. It is both the requested size and the size of a full page when
     * deciding whether more pages may follow.
     */
    private val defaultPageSize = 10
    /**
     * Page index sent on the next fetchMoreCarwashStations call. The first page is 0, so it
     * becomes 1 after a full first page.
     */
    var nextPageNumber = 0
    /**
     * Set before each request and cleared in both callbacks. fetchMoreCarwashStations skips while
     * it is true.
     */
    var isLoadingInProgress = false
    var hasMoreDataToLoad = false

    init {
        setRequiredManagers(context, webService)
    }

    fun fetchLatestLocationAndCarwashSites() {
        subscribe(locationManager.fetchRxLatestLocation().observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : Subscriber<LocationManager.LocationInfo>() {
            override fun onNext(locationInfo: LocationManager.LocationInfo) {
                locationManager.location = locationInfo.location
                fetchInitialCarwashSites()
            }

            override fun onError(e: Throwable) {
                // The first page is still loaded on failure, using any location stored earlier.
                // With none stored, fetchInitialCarwashSites returns without a request.
                fetchInitialCarwashSites()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }))
    }

    fun fetchAllCarwashSites() {
        val location = locationManager.location ?: return
        // Asks for one large first page for the map. The list's paging is left as it is.
        val pageSize = 100
        iView.showLoadingView()
        // Setting this also keeps fetchMoreCarwashStations from starting while the map batch is
        // loading.
        isLoadingInProgress = true
        subscribe(webService.fetchCarwashSites(location.latitude, location.longitude, "0", pageSize.toString(), FilterManager.filterCarwashDistance, FilterManager.filterServiceBrand, FilterManager.filterCarwashType).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : Subscriber<CarwashSites>() {
            override fun onNext(carwashSites: CarwashSites) {
                isLoadingInProgress = false
                iView.hideLoadingView()
                CarwashStationsManager.addMapCarwashStations(carwashSites.data)
                iView.addMapCarwashStationsToDataSource(CarwashStationsManager.mapCarwashStations)
            }

            override fun onError(e: Throwable) {
                isLoadingInProgress = false
                iView.hideLoadingView()
                iView.onGeneralError(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }))
    }

    fun fetchInitialCarwashSites() {
        val location = locationManager.location ?: return
        // Paging restarts at page 0 on every call, even after later pages were loaded.
        nextPageNumber = 0
        iView.showLoadingView()
        isLoadingInProgress = true
        // Unlike fetchMoreCarwashStations, this does not check isLoadingInProgress, so it sends a
        // request whenever a location is set.
        subscribe(webService.fetchCarwashSites(location.latitude, location.longitude, nextPageNumber.toString(), defaultPageSize.toString(), FilterManager.filterCarwashDistance, FilterManager.filterServiceBrand, FilterManager.filterCarwashType).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : Subscriber<CarwashSites>() {
            override fun onNext(carwashSites: CarwashSites) {
                isLoadingInProgress = false
                iView.hideLoadingView()
                CarwashStationsManager.addAllCarwashStations(carwashSites.data)
                updatePaginationStatus(carwashSites.data)
                // The view gets the manager's whole list, not only this page.
                iView.addInitialCarwashStationsToDataSource(CarwashStationsManager.carwashStations)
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
     * A first page holding at least defaultPageSize items means more may follow. For example, 10
     * items set the next page to 1, while 7 items, an empty list or null stop paging.
     */
    private fun updatePaginationStatus(carwashSites: List<CarwashStation>?) {
        if (!carwashSites.isNullOrEmpty() && carwashSites.size >= defaultPageSize) {
            nextPageNumber = 1
            hasMoreDataToLoad = true
        } else {
            hasMoreDataToLoad = false
        }
    }

    fun fetchMoreCarwashStations() {
        // This drops calls while a request is pending or after the last page, so scrolling can
        // call it repeatedly.
        if (!hasMoreDataToLoad || isLoadingInProgress) {
            return
        }
        val location = locationManager.location ?: return
        isLoadingInProgress = true
        iView.addPaginationLoadingView()
        subscribe(webService.fetchCarwashSites(location.latitude, location.longitude, nextPageNumber.toString(), defaultPageSize.toString(), FilterManager.filterCarwashDistance, FilterManager.filterServiceBrand, FilterManager.filterCarwashType).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : Subscriber<CarwashSites>() {
            override fun onNext(carwashSites: CarwashSites) {
                isLoadingInProgress = false
                iView.hideLoadingView()
                CarwashStationsManager.updateAllCarwashStations(carwashSites.data)
                // Only the new page goes to the view, which adds it to what it already shows.
                iView.addMoreCarwashStationsToDataSource(carwashSites.data)
                // Paging continues while the reported total reaches the items requested so far.
                // For example, with a total of 25, page 1 passes (25 >= 10) and page 2 passes (25
                // >= 20), but page 3 fails (25 < 30), so paging stops.
                if (carwashSites.totalResults >= defaultPageSize * nextPageNumber) {
                    nextPageNumber += 1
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
}
