package com.miretra.octane.main.filter.typebottomsheet.gas

import com.miretra.octane.main.base.BaseView

/**
 * View of the gas type bottom sheet.
 */
interface IGasTypeBottomSheetView: BaseView {
    /**
     * Replaces the options shown in the sheet.
     */
    fun updateDataSource(fuelTypes: List<String>)
}
