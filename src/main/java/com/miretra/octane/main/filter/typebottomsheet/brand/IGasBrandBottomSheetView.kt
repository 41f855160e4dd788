/*
 * Lets the presenter hand the loaded brand names to the sheet.
 */
package com.miretra.octane.main.filter.typebottomsheet.brand

import com.miretra.octane.main.base.BaseView

interface IGasBrandBottomSheetView : BaseView {
    fun updateDataSource(fuelBrands: List<String>)
}
