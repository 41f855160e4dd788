package com.miretra.octane.managers

import com.miretra.octane.network.data.ChargeStation

/**
 * aggregate charge station list to hold all charge stations that are in proximity to user location
 */
object ChargeStationsManager {

    /**
     * chargeStations and mapChargeStations are independent lists, each changed only through its own
     * methods.
     */
    var chargeStations: MutableList<ChargeStation> = ArrayList()
    var mapChargeStations: MutableList<ChargeStation> = ArrayList()

    /**
     * Replaces the list; an empty input leaves it empty.
     */
    fun addAllChargeStations(stations: List<ChargeStation>) {
        chargeStations.clear()
        chargeStations.addAll(stations)
    }

    fun addAllMapChargeStations(stations: List<ChargeStation>) {
        mapChargeStations.clear()
        mapChargeStations.addAll(stations)
    }

    /**
     * Appends to the current list without clearing, so duplicates are kept.
     */
    fun updateAllChargeStations(stations: List<ChargeStation>) {
        chargeStations.addAll(stations)
    }
}
