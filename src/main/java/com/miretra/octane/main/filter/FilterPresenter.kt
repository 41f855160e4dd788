/*
 * Loads the options shown in the filter bottom sheets and stores them in FilterManager. Four
 * methods request fuel brands, fuel types, service brands and service types from WebService,
 * observe the result on the Android main thread and pass the response's data list to the matching
 * FilterManager update. Charge types come instead from a string saved in PreferenceManager, with
 * no network call. Requests are registered through BasePresenter.subscribe, and the base is given
 * the context and web service at construction, before any fetch method can run.
 */
package com.miretra.octane.main.filter

import android.content.Context

import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.WebService
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.data.FuelBrands
import com.miretra.octane.network.data.FuelTypes
import com.miretra.octane.network.data.ServiceBrands
import com.miretra.octane.network.data.ServiceTypes

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class FilterPresenter @Inject constructor(context: Context, val webService: WebService) :
    BasePresenter() {
    init {
        setRequiredManagers(context, webService)
    }

    fun fetchFuelBrands() {
        subscribe(
            webService.fetchFuelBrands()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<FuelBrands>() {
                    override fun onNext(resp: FuelBrands) {
                        FilterManager.updateFilterGasBrands(resp.data)
                    }

                    // A failed request is dropped silently: FilterManager keeps whatever list it
                    // held before, and nothing reaches the view.
                    override fun onError(e: Throwable) {
                        // Ignore
                    }
                })
        )
    }

    fun fetchFuelTypes() {
        subscribe(
            webService.fetchFuelTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<FuelTypes>() {
                    override fun onNext(resp: FuelTypes) {
                        FilterManager.updateFilterGasTypes(resp.data)
                    }

                    override fun onError(e: Throwable) {
                        // Ignore
                    }
                })
        )
    }

    fun fetchServiceBrands() {
        subscribe(
            webService.fetchServiceBrands()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<ServiceBrands>() {
                    override fun onNext(resp: ServiceBrands) {
                        FilterManager.updateFilterServiceBrands(resp.data)
                    }

                    override fun onError(e: Throwable) {
                        // Ignore
                    }
                })
        )
    }

    fun fetchServiceTypes() {
        subscribe(
            webService.fetchServiceTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<ServiceTypes>() {
                    override fun onNext(resp: ServiceTypes) {
                        FilterManager.updateFilterServiceTypes(resp.data)
                    }

                    override fun onError(e: Throwable) {
                        // Ignore
                    }
                })
        )
    }

    fun fetchChargeTypes() {
        // A null means nothing was saved, and FilterManager's charge-type list is then left as it
        // was.
        val connectorsData = PreferenceManager.getConnectorTypes()
        if (connectorsData != null) {
            // Stripping brackets, splitting on commas and trimming turns "[CCS, Type 2]" into
            // ["CCS", "Type 2"]; a stored "[]" yields a one-item list holding an empty string.
            val data = connectorsData.replace("[", "")
                .replace("]", "")
                .split(",")
                .map { it.trim() }
            FilterManager.updateFilterChargeTypes(data)
        }
    }
}
