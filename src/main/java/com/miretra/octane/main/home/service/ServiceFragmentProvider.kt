/*
 * Dagger module that generates an Android injector for ServiceFragment whose subcomponent installs
 * HomeModule.
 */
package com.miretra.octane.main.home.service

import com.miretra.octane.main.home.HomeModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceFragmentProvider {
    @ContributesAndroidInjector(modules = [HomeModule::class])
    internal abstract fun provideServiceFragment(): ServiceFragment
}
