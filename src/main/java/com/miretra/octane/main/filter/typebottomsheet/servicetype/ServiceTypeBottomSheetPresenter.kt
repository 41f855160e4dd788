/*
 * Supplies the service-type list to the view, reusing FilterManager's cached list when it has
 * entries and otherwise running one web request observed on the main thread. On success the view
 * gets the response data directly, and the cache is updated afterwards so later openings can use
 * it. On error only the loading view is hidden.
 */
package com.miretra.octane.main.filter.typebottomsheet.servicetype

import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.ServiceTypes
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ServiceTypeBottomSheetPresenter @Inject constructor(
    val iView: IServiceTypeBottomSheetView,
    val webService: WebService
) : BasePresenter() {

    fun fetchServiceTypes() {
        // Null and empty caches are treated alike, and both trigger the request.
        if (FilterManager.serviceTypes.isNullOrEmpty()) {
            // call the first request
            val disposable = webService.fetchServiceTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Subscriber<ServiceTypes>() {
                    override fun onNext(t: ServiceTypes) {
                        iView.hideLoadingView()
                        iView.updateDataSource(t.data)
                        FilterManager.updateFilterServiceTypes(t.data)
                    }

                    override fun onError(e: Throwable) {
                        iView.hideLoadingView()
                    }
                })
            subscribe(disposable)
        } else {
            iView.updateDataSource(FilterManager.serviceTypes)
        }
    }
}
