/*
 * Defines the view contract a service-brand presenter pushes brand names into.
 */
package com.miretra.octane.main.filter.typebottomsheet.servicebrand

import com.miretra.octane.main.base.BaseView

interface IServiceBrandBottomSheetView : BaseView {

    fun updateDataSource(serviceBrands: List<String>)
}
