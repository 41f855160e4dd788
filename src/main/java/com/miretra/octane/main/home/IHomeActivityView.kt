/*
 * View contract of the home screen: it exposes the location settings helper and a text label
 * update.
 */
package com.miretra.octane.main.home

import com.miretra.octane.helpers.LocationSettingHelper
import com.miretra.octane.main.base.BaseView

interface IHomeActivityView : BaseView {

    val locationSettingHelper: LocationSettingHelper

    fun changeTextLabel(text: String )
}
