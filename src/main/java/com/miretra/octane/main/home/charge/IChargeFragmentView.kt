/*
 * The view contract that ChargeFragmentPresenter drives: the first list page, later pages, the
 * paging footer loader and map stations are delivered separately.
 */
package com.miretra.octane.main.home.charge

import com.miretra.octane.main.base.BaseView
import com.miretra.octane.network.data.ChargeStation

interface IChargeFragmentView : BaseView {
    fun addInitialChargeStationsToDataSource(stations: List<ChargeStation>)
    fun addMoreChargeStationsToDataSource(stations: List<ChargeStation>)
    fun addPaginationLoadingView()
    fun addMapChargeStationsToDataSource(stations: List<ChargeStation>)
    fun updateLastSearchText(search: String?)
}
