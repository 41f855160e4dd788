/*
 * Binds GasSiteActivity as the IGasSiteActivityView implementation for Dagger injection.
 */
package com.miretra.octane.main.gas

import dagger.Binds
import dagger.Module

@Module
abstract class GasModule {

    @Binds
    internal abstract fun bindGasSiteActivity(homeActivity: GasSiteActivity): IGasSiteActivityView
}
