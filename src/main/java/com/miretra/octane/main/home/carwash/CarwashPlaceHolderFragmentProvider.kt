/*
 * Dagger module that generates an Android injector for CarwashPlaceHolderFragment, with HomeModule
 * bindings.
 */
package com.miretra.octane.main.home.carwash

import com.miretra.octane.main.home.HomeModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CarwashPlaceHolderFragmentProvider {
    @ContributesAndroidInjector(modules = [HomeModule::class])
    internal abstract fun provideCarwashPlaceHolderFragment(): CarwashPlaceHolderFragment
}
