/*
 * Dagger module that has dagger-android generate an injector for ChargeFragment whose subcomponent
 * installs HomeModule.
 */
package com.miretra.octane.main.home.charge

import com.miretra.octane.main.home.HomeModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ChargeFragmentProvider {

        @ContributesAndroidInjector(modules = [HomeModule::class])
        internal abstract fun provideChargeFragment(): ChargeFragment

}
