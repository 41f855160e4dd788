package com.miretra.octane.main.home.carwash

import com.miretra.octane.main.base.BaseView
import com.miretra.octane.network.data.CarwashStation

/**
 * List loading starts with the initial set, then grows by appended pages, with a loading row at
 * the list end. The map gets its own data set.
 */
interface ICarwashFragmentView : BaseView {

    /**
     * Add initial values to list datasource
     */
    fun addInitialCarwashStationsToDataSource(stations: List<CarwashStation?>)

    /**
     * Set the value for the map data source
     */
    fun addMapCarwashStationsToDataSource(stations: MutableList<CarwashStation>)

    /**
     * Add a set of stations to the existing list
     */
    fun addMoreCarwashStationsToDataSource(stations: List<CarwashStation>)

    /**
     * Display a loading view at the end of list
     */
    fun addPaginationLoadingView()

}
