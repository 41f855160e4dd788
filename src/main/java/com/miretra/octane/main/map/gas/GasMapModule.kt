/*
 * Dagger module that supplies GasMapActivity wherever IGasMapActivityView is injected.
 */
package com.miretra.octane.main.map.gas

import dagger.Binds
import dagger.Module

@Module
abstract class GasMapModule {
    @Binds
    internal abstract fun bindGasSiteActivity(homeActivity: GasMapActivity): IGasMapActivityView
}
