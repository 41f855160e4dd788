package com.miretra.octane.main.filter.typebottomsheet.chargeType

import com.miretra.octane.main.base.BaseView

/**
 * View of the charge type bottom sheet.
 */
interface IChargeTypeBottomSheetView: BaseView {
    /**
     * Replaces the options shown in the sheet.
     */
    fun updateDataSource(chargeTypes: List<String>)
}
