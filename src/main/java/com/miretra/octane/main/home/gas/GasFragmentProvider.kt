/*
 * Dagger module that makes dagger-android generate an injector for GasFragment, using HomeModule's
 * bindings.
 */
package com.miretra.octane.main.home.gas

import com.miretra.octane.main.home.HomeModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class GasFragmentProvider {

    @ContributesAndroidInjector(modules = [HomeModule::class])
    internal abstract fun provideGasFragment(): GasFragment
}
