/*
 * Splash view contract: the presenter checks the app version, reaches the location helper and
 * navigates home through it.
 */
package com.miretra.octane.main.spash

import com.miretra.octane.helpers.LocationSettingHelper
import com.miretra.octane.main.base.BaseView

interface ISplashActivityView: BaseView {
    fun goToHomeActivity()
    fun checkAppVersion(minimumVersion: String)
    fun getLocationSettingHelper(): LocationSettingHelper
}
