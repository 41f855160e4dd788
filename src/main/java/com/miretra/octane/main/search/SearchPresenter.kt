/*
 * Turns the search screen's choices into a stored location and tells the view when to close. Each
 * location or network fetch is observed on the main thread and registered with subscribe from
 * BasePresenter. Autocomplete responses only refresh the view's list. The place-details and
 * location paths store coordinates through LocationManager and then call
 * handleSearchLocationUpdated, which finishes the screen. Autocomplete and place-details errors
 * appear as short toasts.
 */
package com.miretra.octane.main.search

import android.content.Context
import android.widget.Toast
import com.miretra.octane.R
import com.miretra.octane.google.AutocompleteResults
import com.miretra.octane.google.GooglePrediction
import com.miretra.octane.google.GoogleService
import com.miretra.octane.google.PlaceDetails
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.LocationManager
import com.miretra.octane.managers.RecentSearchManager
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.realm.model.RealmAddress
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.UnsupportedEncodingException
import javax.inject.Inject

class SearchPresenter @Inject constructor(
    context: Context,
    webService: WebService,
    private val locationManager: LocationManager,
    private val recentSearchManager: RecentSearchManager,
    private val iView: ISearchActivityView
): BasePresenter() {

    /**
     * Last autocomplete response whose status was "OK"; other responses leave it unchanged.
     */
    private var autoCompleteAddress: AutocompleteResults? = null

    init {
        // Hands the context and web service to BasePresenter before any fetch can run.
        setRequiredManagers(context, webService)
    }

    fun fetchCurrentLocation() {
        // On error the view is still told to close, so the screen returns RESULT_OK and whatever
        // location was stored before stays in place.
        val subscription = locationManager.fetchRxLatestLocation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Subscriber<LocationManager.LocationInfo>() {
                override fun onNext(locationInfo: LocationManager.LocationInfo) {
                    locationManager.setLocation(locationInfo.location)
                    iView.handleSearchLocationUpdated()
                }
                override fun onError(throwable: Throwable) {
                    iView.handleSearchLocationUpdated()
                }
            })
        subscribe(subscription)
    }

    fun updateUserSelectedLocation(lat: Double, lng: Double) {
        // Coordinates come straight from the view, so no request is made and the screen closes at
        // once.
        locationManager.setUserSelectedLocation(lat, lng)
        iView.handleSearchLocationUpdated()
    }

    fun fetchAddressAutoComplete(text: String) {
        try {
            // The catch covers only the synchronous building of the request; failures of the
            // stream itself go to onError.
            subscribe(GoogleService.getAddressAutoComplete(text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<AutocompleteResults>() {
                    override fun onNext(autocompleteResults: AutocompleteResults) {
                        // Any status other than "OK" is dropped silently, leaving the list as it
                        // was.
                        if (autocompleteResults.status != "OK") {
                            return
                        }
                        autoCompleteAddress = autocompleteResults
                        iView.updateAutoCompleteResultsDataSource(autocompleteResults)
                    }
                    override fun onError(throwable: Throwable) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.address_autocomplete_error) + throwable.message, Toast.LENGTH_SHORT).show()
                    }
                }))
        } catch (uee: UnsupportedEncodingException) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.address_error) + uee.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun fetchAddressFromPrediction(prediction: GooglePrediction?) {
        // A null prediction passes a null reference to the request.
        subscribe(GoogleService.getPlaceDetails(prediction?.reference)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Subscriber<PlaceDetails>() {
                override fun onNext(placeDetails: PlaceDetails) {
                    // A non-OK status is shown as its raw text, and the screen stays open for
                    // another choice.
                    if (placeDetails.status != "OK") {
                        Toast.makeText(mContext, placeDetails.status, Toast.LENGTH_SHORT).show()
                        return
                    }
                    iView.handleSearchStringUpdated(
                        placeDetails.result.formattedAddress
                    )
                    locationManager.setUserSelectedLocation(
                        placeDetails.result.geometry.location.lat,
                        placeDetails.result.geometry.location.lng
                    )
                    saveRecentSearch(prediction, placeDetails)
                    // Comes last because it finishes the activity; the search string, location and
                    // recent entry are saved first.
                    iView.handleSearchLocationUpdated()
                }
                override fun onError(throwable: Throwable) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.place_details_error) + throwable.message, Toast.LENGTH_SHORT).show()
                }
            }))
    }

    fun fetchRecentSearch(): List<RealmAddress> {
        // Returns on the caller's thread; the view uses it to fill the list during setup and when
        // the text is short.
        return recentSearchManager.fetchAllRecentAddress()
    }

    private fun saveRecentSearch(prediction: GooglePrediction?, placeDetails: PlaceDetails) {
        // A null prediction saves an empty description along with the place id and coordinates.
        val predictionString = prediction?.description ?: ""

        recentSearchManager.addRecentAddress(
            placeDetails.result.id,
            predictionString, placeDetails.result.geometry.location.lat,
            placeDetails.result.geometry.location.lng)
    }
}
