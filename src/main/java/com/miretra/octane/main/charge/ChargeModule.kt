/*
 * Dagger module that supplies ChargeSiteActivity wherever IChargeSiteActivityView is requested.
 */
package com.miretra.octane.main.charge

import dagger.Binds
import dagger.Module

@Module
abstract class ChargeModule {

    @Binds
    internal abstract fun bindChargeSiteActivity(homeActivity: ChargeSiteActivity): IChargeSiteActivityView


}
