/*
 * Caches nearby gas stations in a singleton as two independent lists, one general and one for the
 * map, each replaced in full by its add method.
 */
package com.miretra.octane.managers

import com.miretra.octane.network.data.GasStation

/**
 * aggregate list of gas stations that are in proximity to user location
 */
object GasStationsManager {

    var gasStations: MutableList<GasStation> = ArrayList()
    var mapGasStations: MutableList<GasStation> = ArrayList()

    fun addAllGasStations(stations: List<GasStation>) {
        gasStations.clear()
        gasStations.addAll(stations)
    }

    fun addAllMapGasStations(stations: List<GasStation>) {
        mapGasStations.clear()
        mapGasStations.addAll(stations)
    }

    /**
     * Appends after any earlier contents without checking for repeats.
     */
    fun updateAllGasStations(stations: List<GasStation>) {
        gasStations.addAll(stations)
    }
}
