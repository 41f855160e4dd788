/*
 * Contract driven by GasFragmentPresenter: the first list page and the map set arrive as full
 * collections, later pages only as their new stations.
 */
package com.miretra.octane.main.home.gas

import com.miretra.octane.main.base.BaseView
import com.miretra.octane.network.data.GasStation

interface IGasFragmentView : BaseView {
    fun updateLastSearchText(search: String)
    fun addInitialGasStationsToDataSource(stations: List<GasStation>)
    fun addMapGasStationsToDataSource(stations: List<GasStation>)
    fun addPaginationLoadingView()
    fun addMoreGasStationsToDataSource(stations: List<GasStation>)
}
