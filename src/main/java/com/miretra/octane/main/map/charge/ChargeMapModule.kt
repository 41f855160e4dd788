/*
 * Dagger module that binds GasMapActivity as the implementation wherever IGasMapActivityView is
 * injected.
 */
package com.miretra.octane.main.map.charge

import com.miretra.octane.main.map.gas.GasMapActivity
import com.miretra.octane.main.map.gas.IGasMapActivityView
import dagger.Binds
import dagger.Module

@Module
abstract class ChargeMapModule {

    @Binds
    internal abstract fun bindGasSiteActivity(homeActivity: GasMapActivity): IGasMapActivityView

}
