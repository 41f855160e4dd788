/*
 * Holds two car wash station lists in a singleton, one for the map and one that also accepts null
 * entries. Each add method clears its own list and then refills it.
 */
package com.miretra.octane.managers

import com.miretra.octane.network.data.CarwashStation

/**
 * carwash gas station manager for local cache
 */
object CarwashGasStationsManager {

    var mapCarwashGasStations: MutableList<CarwashStation> = ArrayList()
    var carwashGasStations: MutableList<CarwashStation?> = ArrayList()

    fun addMapCarwashGasStations(stations: List<CarwashStation>) {
        mapCarwashGasStations.clear()
        mapCarwashGasStations.addAll(stations)
    }

    fun addAllCarwashGasStations(stations: List<CarwashStation?>) {
        carwashGasStations.clear()
        carwashGasStations.addAll(stations)
    }

    /**
     * Appends without clearing, so after addAllCarwashGasStations the list grows with each call
     * until the next add.
     */
    fun updateAllCarwashGasStations(stations: List<CarwashStation?>) {
        carwashGasStations.addAll(stations)
    }
}
