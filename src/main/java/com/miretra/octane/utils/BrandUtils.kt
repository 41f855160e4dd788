package com.miretra.octane.utils

import androidx.annotation.DrawableRes
import com.miretra.octane.R
import com.miretra.octane.constants.ServiceType

class BrandUtils {
    companion object {
        // EV Charge Station Icons
        @DrawableRes
        fun getChargeIconByBrand(brand: String?) : Int = R.drawable.ic_charge_default_icon

        // Carwash Station icon
        @DrawableRes
        fun getCarwashIconByBrand(brand: String?) = R.drawable.ic_car_wash

        // Gas Station Icons
        @DrawableRes
        fun getIconIdBasedOnBrand(brand: String?) = R.drawable.ic_gas_generic

        // Service Station icon
        @DrawableRes
        fun getServiceIconByBrand(brand: String?) : Int? = null

        // Returns the icon for the fleet service type
        @DrawableRes
        fun getServiceTypeIcon(serviceType: String?) : Int {
            ServiceType.values().forEach {
                // Case-insensitive match; a null serviceType never matches, because the safe call
                // yields null rather than 0.
                if (serviceType?.compareTo(it.serviceType, true) == 0) {
                    return it.resourceId
                }
            }
            // Unknown or null service types fall back to the oil-change icon.
            return R.drawable.ic_service_oil_change
        }
    }
}
