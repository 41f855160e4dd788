/*
 * View contract with one callback asking the screen to refresh its codes.
 */
package com.miretra.octane.main.more.fleetcode

import com.miretra.octane.main.base.BaseView

interface IFleetCodeManageActivityView: BaseView {
    fun doCodeRefresh()
}
