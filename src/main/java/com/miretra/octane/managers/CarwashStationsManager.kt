/*
 * Keeps three car wash station lists in a singleton: two for the map and one general list that
 * accepts nulls. Each add method clears and refills only its own list.
 */
package com.miretra.octane.managers

import com.miretra.octane.network.data.CarwashStation

/**
 * aggregate list of car wash stations that are in proximity to user location
 */
object CarwashStationsManager {

    var mapCarwashGasStations: MutableList<CarwashStation> = ArrayList()
    var mapCarwashStations: MutableList<CarwashStation> = ArrayList()
    var carwashStations: MutableList<CarwashStation?> = ArrayList()

    fun addMapCarwashStations(stations: List<CarwashStation>) {
        mapCarwashStations.clear()
        mapCarwashStations.addAll(stations)
    }

    fun addAllCarwashStations(stations: List<CarwashStation?>) {
        carwashStations.clear()
        carwashStations.addAll(stations)
    }

    fun addMapCarwashGasStations(stations: List<CarwashStation>) {
        mapCarwashGasStations.clear()
        mapCarwashGasStations.addAll(stations)
    }

    /**
     * Appends without clearing and does not check for stations already present, so calls after
     * addAllCarwashStations extend that list.
     */
    fun updateAllCarwashStations(stations: List<CarwashStation?>) {
        carwashStations.addAll(stations)
    }
}
