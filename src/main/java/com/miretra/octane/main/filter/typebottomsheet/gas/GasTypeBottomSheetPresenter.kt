/*
 * Loads fuel types for the gas sheet, serving the FilterManager cache when it has entries and
 * otherwise requesting them from WebService and caching the response.
 */
package com.miretra.octane.main.filter.typebottomsheet.gas

import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.FuelTypes
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class GasTypeBottomSheetPresenter @Inject constructor(val iView: IGasTypeBottomSheetView, val webService: WebService) : BasePresenter() {

     fun fetchFuelTypes() {
        if (FilterManager.gasTypes.isNullOrEmpty()) {
            subscribe(webService.fetchFuelTypes()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : Subscriber<FuelTypes>() {
                        override fun onNext(fuelTypes: FuelTypes) {
                            iView.hideLoadingView()
                            iView.updateDataSource(fuelTypes.data)
                            // Caching after the view update means later openings take the else
                            // branch and skip the request.
                            FilterManager.updateFilterGasTypes(fuelTypes.data)
                        }

                        override fun onError(e: Throwable) {

                            // Only the loading view is hidden and nothing is cached, so the next
                            // call requests again.
                            iView.hideLoadingView()
                        }
                    }))
        } else {
            // The cached list is delivered at once, without touching the loading view.
            iView.updateDataSource(FilterManager.gasTypes)
        }
    }
}
