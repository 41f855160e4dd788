/*
 * Dagger module that supplies GasMapActivity wherever IGasMapActivityView is injected.
 */
package com.miretra.octane.main.map.service

import com.miretra.octane.main.map.gas.GasMapActivity
import com.miretra.octane.main.map.gas.IGasMapActivityView

import dagger.Binds
import dagger.Module

@Module
abstract class ServiceMapModule {

    @Binds
    internal abstract fun bindGasSiteActivity(homeActivity: GasMapActivity): IGasMapActivityView
}
