/*
 * Makes Dagger generate an Android injector for CarwashFragment, whose subcomponent installs
 * HomeModule's bindings.
 */
package com.miretra.octane.main.home.carwash

import com.miretra.octane.main.home.HomeModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CarwashFragmentProvider {
    @ContributesAndroidInjector(modules = [HomeModule::class])
    internal abstract fun provideCarwashFragment(): CarwashFragment?
}
