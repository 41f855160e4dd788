/*
 * Pairs each charging brand constant with its text name and a drawable resource id.
 */
package com.miretra.octane.constants

import com.miretra.octane.R

enum class ChargeBrand(val brand: String, val resourceId: Int) {
    chargePoint("chargePoint", R.drawable.ic_charge_point),
    evgo("evGo", R.drawable.ic_evgo),
    greenLots("greenLots", R.drawable.ic_greenlots),
    tesla("tesla", R.drawable.ic_tesla)
}
