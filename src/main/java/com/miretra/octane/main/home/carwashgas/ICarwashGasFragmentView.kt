/*
 * Callbacks the carwash gas presenter drives: a paging loading row, plus separate ways to add the
 * map batch, later pages and the initial list.
 */
package com.miretra.octane.main.home.carwashgas

import com.miretra.octane.main.base.BaseView
import com.miretra.octane.network.data.CarwashStation

interface ICarwashGasFragmentView : BaseView {
    fun addPaginationLoadingView()
    fun addMapCarwashStationsToDataSource(stations: List<CarwashStation>)
    fun addMoreCarwashStationsToDataSource(stations: List<CarwashStation>)
    fun addInitialCarwashStationsToDataSource(stations: List<CarwashStation?>)
}
