/*
 * Defines the view contract a service-type presenter pushes type names into.
 */
package com.miretra.octane.main.filter.typebottomsheet.servicetype

import com.miretra.octane.main.base.BaseView

interface IServiceTypeBottomSheetView : BaseView {

    fun updateDataSource(serviceTypes: List<String>)
}
