/*
 * Supplies the brand list to the view, taking it from the FilterManager cache when that holds
 * entries and otherwise from one web request observed on the main thread. A successful response is
 * stored in FilterManager first, and the view then receives what the manager holds, so the cache
 * and the shown list match. On error only the loading view is hidden, and the list stays
 * unchanged.
 */
package com.miretra.octane.main.filter.typebottomsheet.servicebrand

import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.ServiceBrands
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ServiceBrandBottomSheetPresenter @Inject constructor(
    val iView: IServiceBrandBottomSheetView,
    val webService: WebService
) : BasePresenter() {

    fun fetchServiceBrands() {
        val serviceBrands: List<String>? = FilterManager.serviceBrands
        // A null cache and an empty cache both lead to the request.
        if (serviceBrands.isNullOrEmpty()) {
            // call the first request
            val disposable = webService.fetchServiceBrands()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<ServiceBrands>() {
                    override fun onNext(response: ServiceBrands) {
                        iView.hideLoadingView()
                        FilterManager.updateFilterServiceBrands(response.data)
                        iView.updateDataSource(FilterManager.serviceBrands)
                    }

                    override fun onError(e: Throwable) {
                        iView.hideLoadingView()
                    }
                })
            subscribe(disposable)
        } else {
            iView.updateDataSource(FilterManager.serviceBrands)
        }
    }
}
