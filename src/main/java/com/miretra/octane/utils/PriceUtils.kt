/*
 * Looks up a per-brand fuel discount that applies only when the stored fleet code equals one fixed
 * code; every other case yields zero.
 */
package com.miretra.octane.utils

import com.miretra.octane.constants.CocacolaPricingModel
import com.miretra.octane.managers.PreferenceManager
import java.math.BigDecimal

object PriceUtils {
    const val evAnotherDiscountCode = "wexev"
    const val evDiscountCode = "ev22"
    const val edgeDiscountCode = "edge20"
    const val cocacolaDiscountCode = "825714"

    // Get the user discount based on their fuel discount info
    fun getPricingDiscount(brand: String?): BigDecimal {
        val fleetCode = PreferenceManager.getFleetCode()
        var discount = BigDecimal.ZERO

        if (fleetCode == cocacolaDiscountCode && brand != null) {
            CocacolaPricingModel.values().forEach {
                // The brand match ignores case, and since the loop never breaks, the last matching
                // entry wins.
                if (brand.compareTo(it.brand, true) == 0) {
                    discount = it.discount
                }
            }
        }
        return discount
    }
}
