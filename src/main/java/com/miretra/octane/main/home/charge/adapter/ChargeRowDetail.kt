package com.miretra.octane.main.home.charge.adapter

import com.miretra.octane.network.data.ChargeStation

/**
 * A single row in the recycler view of charge stations
 */
class ChargeRowDetail (
    val viewType: Int = 0,
    val chargeStation: ChargeStation?) {
}
