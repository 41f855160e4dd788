/*
 * Supplies charge types from the FilterManager cache or, when that is empty, from the
 * connector-type string stored in PreferenceManager, caching the parsed list before handing it to
 * the view.
 */
package com.miretra.octane.main.filter.typebottomsheet.chargeType

import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.FilterManager
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.WebService
import javax.inject.Inject

class ChargeTypeBottomSheetPresenter @Inject constructor(val iView: IChargeTypeBottomSheetView,
                                                         val webService: WebService)
    : BasePresenter() {

    fun fetchChargeTypes() {
        if (FilterManager.chargeTypes.isNullOrEmpty()) {
            // A null stored value leaves the view without any update.
            PreferenceManager.getConnectorTypes()?.let { connectorTypes ->
                val list = connectorTypes.replace("[", "").replace("]", "" ).split(",").map { it.trim() }
                FilterManager.updateFilterChargeTypes(list)
                iView.hideLoadingView()
                iView.updateDataSource(list)
            }
        } else {
            iView.updateDataSource(FilterManager.chargeTypes)
        }
    }
}
