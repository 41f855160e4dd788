/*
 * Which option list a filter bottom sheet shows; it decides how the adapter picks row icons.
 */
package com.miretra.octane.main.filter.typebottomsheet.adapter

enum class FilterBottomSheetType {
    FILTER_GAS_TYPE,
    FILTER_GAS_BRAND,
    FILTER_SERVICE_TYPE,
    FILTER_SERVICE_BRAND,
    FILTER_CHARGE_TYPE
}
