/*
 * Presenter for the fleet code screen. On construction it sets up its managers, then applies any
 * code left in preferences through addFleetCode. addFleetCode passes the code to
 * Utils.addFleetCode and gives the returned status and the code to the view.
 */
package com.miretra.octane.main.more.fleetcode

import android.content.Context
import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.WebService
import com.miretra.octane.utils.Utils
import javax.inject.Inject

class FleetCodePresenter @Inject constructor(context: Context, val iView: IFleetCodeActivityView, webService: WebService):
    BasePresenter() {

    init {
        setRequiredManagers(context, webService)
        checkIfThereIsAnExistingCode()
    }
    fun addFleetCode(code: String) {
        val fleetCodeStatus = Utils.addFleetCode(code)
        iView.updateFleetCodeUI(fleetCodeStatus, code)
    }

    // Applies a fleet code stored in preferences, then clears it
    private fun checkIfThereIsAnExistingCode() {
        val fleetCode = PreferenceManager.getFleetCode()
        if(!fleetCode.isNullOrEmpty()) {
            addFleetCode(fleetCode)
            // Blanking the stored code means the next presenter created finds it empty and does
            // not apply it again.
            PreferenceManager.setFleetCode("")
        }
    }
}
