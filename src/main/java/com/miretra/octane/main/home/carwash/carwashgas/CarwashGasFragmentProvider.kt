/*
 * Dagger module that generates an Android injector for CarwashGasFragment, with HomeModule
 * bindings in its subcomponent.
 */
package com.miretra.octane.main.home.carwash.carwashgas

import com.miretra.octane.main.home.HomeModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class CarwashGasFragmentProvider {
    @ContributesAndroidInjector(modules = arrayOf(HomeModule::class))
    internal abstract fun provideCarwashGasFragment(): CarwashGasFragment
}
