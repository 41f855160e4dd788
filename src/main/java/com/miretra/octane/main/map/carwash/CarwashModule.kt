/*
 * Dagger module whose one binding supplies GasMapActivity wherever IGasMapActivityView is
 * injected.
 */
package com.miretra.octane.main.map.carwash

import com.miretra.octane.main.map.gas.GasMapActivity
import com.miretra.octane.main.map.gas.IGasMapActivityView
import dagger.Binds
import dagger.Module

@Module
abstract class CarwashModule {
    @Binds
    internal abstract fun bindCarwashSiteActivity(homeActivity: GasMapActivity): IGasMapActivityView
}
