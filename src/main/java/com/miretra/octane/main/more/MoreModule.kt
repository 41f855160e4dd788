/*
 * Dagger module that binds each fleet code activity to its view interface, so anything injected
 * with IFleetCodeActivityView or IFleetCodeManageActivityView receives that concrete activity.
 */
package com.miretra.octane.main.more

import com.miretra.octane.main.more.fleetcode.FleetCodeActivity
import com.miretra.octane.main.more.fleetcode.FleetCodeManageActivity
import com.miretra.octane.main.more.fleetcode.IFleetCodeActivityView
import com.miretra.octane.main.more.fleetcode.IFleetCodeManageActivityView
import dagger.Binds
import dagger.Module

@Module
abstract class MoreModule {
    @Binds
    internal abstract fun bindFleetCodeActivity(fleetCodeActivity: FleetCodeActivity): IFleetCodeActivityView

    @Binds
    internal abstract fun bindFleetCodeManageActivity(fleetCodeManageActivity: FleetCodeManageActivity): IFleetCodeManageActivityView
}
