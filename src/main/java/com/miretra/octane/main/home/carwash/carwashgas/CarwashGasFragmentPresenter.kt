/*
 * Loads carwash and gas stations near the stored device location and hands them to the view,
 * either as a paged list or as one large batch for the map. fetchLatestLocationAndCarwashSites
 * refreshes the location and then starts the first page, even when the location lookup fails.
 * After that, fetchMoreCarwashStations continues the paging, steered by nextPageNumber,
 * hasMoreDataToLoad and isLoadingInProgress, which the request callbacks update. Every request
 * uses the current FilterManager filters and is observed on the main thread, and results are
 * stored in CarwashGasStationsManager before the view gets them.
 */
package com.miretra.octane.main.home.carwash.carwashgas

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.main.home.carwashgas.ICarwashGasFragmentView
import com.miretra.octane.managers.CarwashGasStationsManager
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.managers.LocationManager
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.CarwashStation

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class CarwashGasFragmentPresenter @Inject constructor(
        context: Context,
        private val iView: ICarwashGasFragmentView,
        private val locationManager: LocationManager,
        val webService: WebService) : BasePresenter() {

    /**
     * Page index sent with the next list request. The initial fetch resets it to 0; the map fetch
     * leaves it alone.
     */
    var nextPageNumber: Int = 0
    private val defaultPageSize = 10
    /**
     * Set while a request is in flight; fetchMoreCarwashStations checks it so that page requests
     * never overlap.
     */
    var isLoadingInProgress: Boolean = false
    /**
     * Stays false until a first page comes back full, so nothing can page before the initial
     * fetch.
     */
    var hasMoreDataToLoad: Boolean = false

    init {
        // Runs at construction, so it precedes every fetch below.
        setRequiredManagers(context, webService)
    }

    fun fetchLatestLocationAndCarwashSites() {
        val subscriber = object : Subscriber<LocationManager.LocationInfo>() {
            // On a failed lookup the first page is still requested with the previously stored
            // location, if there is one.
            override fun onError(e: Throwable) {
                fetchInitialCarwashSites()
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            override fun onNext(t: LocationManager.LocationInfo) {
                // The location is stored first because fetchInitialCarwashSites reads it back from
                // the manager.
                locationManager.setLocation(t.location)
                fetchInitialCarwashSites()
            }
        }

        subscribe(locationManager.fetchRxLatestLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber))
    }

    /**
     * Fetches up to 100 carwash sites around the current location for the map
     */
    fun fetchAllCarwashSites() {
        // With no stored location there is no loading view and no request.
        val location = locationManager.getLocation() ?: return

        iView.showLoadingView()
        isLoadingInProgress = true
        val subscriber = object : Subscriber<List<CarwashStation>>() {
            override fun onError(e: Throwable) {
                isLoadingInProgress = false
                iView.hideLoadingView()
                iView.onGeneralError(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            override fun onNext(carwashSites: List<CarwashStation>) {
                isLoadingInProgress = false
                iView.hideLoadingView()

                // Map results go to a separate store from the paged list, and leave its paging as
                // it is.
                CarwashGasStationsManager.addMapCarwashGasStations(carwashSites)
                iView.addMapCarwashStationsToDataSource(CarwashGasStationsManager.mapCarwashGasStations)
            }
        }

        subscribe(webService.fetchCarwashGasSites(
                location.latitude,
                location.longitude,
                "0",
                "100",
                FilterManager.filterCarwashGasDistance,
                FilterManager.filterServiceBrand,
                FilterManager.filterCarwashType
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber))
    }

    /**
     * Fetches first set of paged carwash sites
     */
    fun fetchInitialCarwashSites() {
        val location = locationManager.getLocation() ?: return

        // Resetting here restarts paging from page 0 before the request is built.
        nextPageNumber = 0
        iView.showLoadingView()
        isLoadingInProgress = true
        val subscriber = object : Subscriber<List<CarwashStation>>() {
            override fun onError(e: Throwable) {
                isLoadingInProgress = false
                iView.hideLoadingView()
                iView.onGeneralError(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            override fun onNext(carwashSites: List<CarwashStation>) {
                isLoadingInProgress = false
                iView.hideLoadingView()

                CarwashGasStationsManager.addAllCarwashGasStations(carwashSites)
                // The paging state is settled before the view sees the data, so a scroll triggered
                // by the view already has a correct hasMoreDataToLoad.
                updatePaginationStatus(carwashSites)
                // The view gets the manager's stored list, not the raw response.
                iView.addInitialCarwashStationsToDataSource(CarwashGasStationsManager.carwashGasStations)
            }
        }

        subscribe(webService.fetchCarwashGasSites(
                location.latitude,
                location.longitude,
                nextPageNumber.toString(),
                defaultPageSize.toString(),
                FilterManager.filterCarwashGasDistance,
                FilterManager.filterServiceBrand,
                FilterManager.filterCarwashType
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber))
    }

    /**
     * Example: a first page of 10 sets nextPageNumber to 1 and allows more loading; a page of 7
     * leaves nextPageNumber at 0 and stops paging.
     */
    private fun updatePaginationStatus(carwashSites: List<CarwashStation>) {
        if (carwashSites.isNotEmpty() && carwashSites.size >= defaultPageSize) {
            nextPageNumber = 1
            hasMoreDataToLoad = true
        } else {
            hasMoreDataToLoad = false
        }
    }

    /**
     * Fetches more paged carwash sites
     */
    fun fetchMoreCarwashStations() {
        // Stops repeated scroll triggers while a page is loading, and stops all paging after a
        // short page.
        if (!hasMoreDataToLoad || isLoadingInProgress)
            return

        // Without a location it returns before isLoadingInProgress is set, so no flag is left
        // stuck.
        val location = locationManager.getLocation() ?: return

        isLoadingInProgress = true
        iView.addPaginationLoadingView()

        val subscriber = object : Subscriber<List<CarwashStation>>() {
            override fun onError(e: Throwable) {
                isLoadingInProgress = false
                iView.hideLoadingView()
                iView.onGeneralError(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            override fun onNext(carwashSites: List<CarwashStation>) {
                isLoadingInProgress = false
                iView.hideLoadingView()

                CarwashGasStationsManager.updateAllCarwashGasStations(carwashSites)
                // Unlike the initial fetch, only the new page goes to the view, to be appended.
                iView.addMoreCarwashStationsToDataSource(carwashSites)
                // A full page means there may be more.
                if (carwashSites.size >= defaultPageSize) {
                    // Example: page 1 returns 10 items, so the next call asks for page 2; a page
                    // of 4 ends paging.
                    nextPageNumber++
                    hasMoreDataToLoad = true
                } else {
                    hasMoreDataToLoad = false
                }
            }
        }

        subscribe(webService.fetchCarwashGasSites(
                location.latitude,
                location.longitude,
                nextPageNumber.toString(),
                defaultPageSize.toString(),
                FilterManager.filterCarwashGasDistance,
                FilterManager.filterServiceBrand,
                FilterManager.filterCarwashType
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber))
    }
}
