/*
 * Registers the five filter bottom-sheet fragments with dagger-android so each can be injected
 * when it attaches. For each @ContributesAndroidInjector method, Dagger generates a subcomponent
 * for that fragment type with FilterModule installed. Inside that subcomponent, FilterModule's
 * interface-to-implementation bindings apply. The methods are abstract and never called directly.
 * This module must be included in a parent component for the injectors to exist.
 */
package com.miretra.octane.main.filter.typebottomsheet

import com.miretra.octane.main.filter.FilterModule
import com.miretra.octane.main.filter.typebottomsheet.brand.GasBrandBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.chargeType.ChargeTypeBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.gas.GasTypeBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.servicebrand.ServiceBrandBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.servicetype.ServiceTypeBottomSheetFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FilterTypeBottomSheetFragmentProvider {

    @ContributesAndroidInjector(modules = [FilterModule::class])
    abstract fun providerGasBrandsBottomSheetDialogFragment(): GasBrandBottomSheetFragment

    @ContributesAndroidInjector(modules = [FilterModule::class])
    abstract fun providerGasTypeBottomSheetDialogFragment(): GasTypeBottomSheetFragment

    @ContributesAndroidInjector(modules = [FilterModule::class])
    abstract fun provideServiceTypeBottomSheetFragment(): ServiceTypeBottomSheetFragment

    @ContributesAndroidInjector(modules = [FilterModule::class])
    abstract fun provideServiceBrandBottomSheetFragment(): ServiceBrandBottomSheetFragment

    @ContributesAndroidInjector(modules = [FilterModule::class])
    abstract fun provideChargeTypeBottomSheetFragment(): ChargeTypeBottomSheetFragment
}
