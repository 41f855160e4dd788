/*
 * Tells Dagger which concrete class to supply when the filter screen or one of its five
 * bottom-sheet views is requested through its interface. Each @Binds method is abstract and never
 * called. Dagger reads the parameter type as the implementation and the return type as the
 * interface. So a class that takes one of these interfaces as a dependency receives the activity
 * or fragment instance the graph already holds.
 */
package com.miretra.octane.main.filter

import com.miretra.octane.main.filter.typebottomsheet.brand.GasBrandBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.brand.IGasBrandBottomSheetView
import com.miretra.octane.main.filter.typebottomsheet.chargeType.ChargeTypeBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.chargeType.IChargeTypeBottomSheetView
import com.miretra.octane.main.filter.typebottomsheet.gas.GasTypeBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.gas.IGasTypeBottomSheetView
import com.miretra.octane.main.filter.typebottomsheet.servicebrand.IServiceBrandBottomSheetView
import com.miretra.octane.main.filter.typebottomsheet.servicebrand.ServiceBrandBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.servicetype.IServiceTypeBottomSheetView
import com.miretra.octane.main.filter.typebottomsheet.servicetype.ServiceTypeBottomSheetFragment

import dagger.Binds
import dagger.Module

@Module
abstract class FilterModule {

    /**
     * A dependency declared as IFilterActivityView receives the FilterActivity instance, so
     * FilterActivity itself must be available in the graph where this binding is used.
     */
    @Binds
    internal abstract fun bindFilterActivity(filterActivity: FilterActivity): IFilterActivityView

    @Binds
    internal abstract fun bindGasTypeBottomSheetFragment(gasTypeBottomSheetFragment: GasTypeBottomSheetFragment): IGasTypeBottomSheetView

    @Binds
    internal abstract fun bindGasBrandBottomSheetFragment(gasBrandBottomSheetFragment: GasBrandBottomSheetFragment): IGasBrandBottomSheetView

    @Binds
    internal abstract fun bindServiceTypeBottomSheetFragment(
        serviceTypeBottomSheetFragment: ServiceTypeBottomSheetFragment
    ): IServiceTypeBottomSheetView

    @Binds
    internal abstract fun bindServiceBrandBottomSheetFragment(
        serviceBrandBottomSheetFragment: ServiceBrandBottomSheetFragment
    ): IServiceBrandBottomSheetView

    @Binds
    internal abstract fun bindChargeTypeBottomSheetFragment(
        chargeTypeBottomSheetFragment: ChargeTypeBottomSheetFragment
    ): IChargeTypeBottomSheetView
}
