/*
 * Gives four brands a discount held as an exact BigDecimal, built from strings so no binary
 * rounding creeps in.
 */
package com.miretra.octane.constants

import java.math.BigDecimal

enum class CocacolaPricingModel(val brand: String, val discount: BigDecimal) {
    pilot("PILOT", BigDecimal("0.07")),
    loves("LOVES", BigDecimal("0.05")),
    quiktrip("QUIKTRIP", BigDecimal("0.06")),
    speedway("SPEEDWAY", BigDecimal("0.09"))
}
