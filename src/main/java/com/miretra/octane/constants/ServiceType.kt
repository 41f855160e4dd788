/*
 * Pairs each service category's text with a drawable resource id. This text is mixed case and may
 * hold spaces or slashes, as in Brakes/Muffler, unlike the uppercase GasBrand text.
 */
package com.miretra.octane.constants

import com.miretra.octane.R

enum class ServiceType(val serviceType: String, val resourceId: Int) {
    autoGlass("Auto Glass", R.drawable.ic_service_auto_glass),
    autoParts("Automotive Parts", R.drawable.ic_service_auto_part),
    bodyShop("Body Shop", R.drawable.ic_service_body_shop),
    brakesMuffler("Brakes/Muffler", R.drawable.ic_service_brakes),
    carWash("Car Wash", R.drawable.ic_car_wash),
    dealerOEM("Dealer/OEM", R.drawable.ic_service_dealer),
    mechanical("Mechanical", R.drawable.ic_spark_plug),
    oilChange("Oil Change", R.drawable.ic_service_oil_change),
    roadService("Road Service", R.drawable.ic_service_road),
    tires("Tires", R.drawable.ic_tires),
    transmission("Transmission", R.drawable.ic_transmissions)
}
