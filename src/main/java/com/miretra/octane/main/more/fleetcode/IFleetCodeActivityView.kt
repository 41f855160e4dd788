/*
 * View contract the presenter uses to report a fleet code's add status.
 */
package com.miretra.octane.main.more.fleetcode

import com.miretra.octane.main.base.BaseView

interface IFleetCodeActivityView: BaseView {
    fun updateFleetCodeUI(codeStatus: FleetCodeActivity.FleetCodeStatus, code: String)
}
