package com.miretra.octane.main.home.more

import com.miretra.octane.main.home.HomeModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Dagger 2 module that contributes the injector for MoreFragment.
 */
@Module
abstract class MoreFragmentProvider {

    /**
     * Dagger generates a subcomponent that injects MoreFragment, with HomeModule bindings
     * available to it.
     */
    @ContributesAndroidInjector(modules = [HomeModule::class])
    internal abstract fun provideMoreFragment(): MoreFragment
}
