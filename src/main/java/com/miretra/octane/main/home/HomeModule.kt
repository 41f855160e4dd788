/*
 * Dagger module that binds the home activity and each home fragment to the view interface it
 * implements. Each @Binds method makes Dagger supply the given concrete instance wherever that
 * interface is requested, so dependents need only the interface. No instances are created here;
 * the concrete objects must already be available in the graph this module is installed into. A new
 * home fragment with its own view interface needs a matching binding here.
 */
package com.miretra.octane.main.home

import com.miretra.octane.main.home.carwash.CarwashFragment
import com.miretra.octane.main.home.carwash.ICarwashFragmentView
import com.miretra.octane.main.home.carwash.carwashgas.CarwashGasFragment
import com.miretra.octane.main.home.carwashgas.ICarwashGasFragmentView
import com.miretra.octane.main.home.charge.ChargeFragment
import com.miretra.octane.main.home.charge.IChargeFragmentView
import com.miretra.octane.main.home.gas.GasFragment
import com.miretra.octane.main.home.gas.IGasFragmentView
import com.miretra.octane.main.home.more.IMoreFragmentView
import com.miretra.octane.main.home.more.MoreFragment
import com.miretra.octane.main.home.service.IServiceFragmentView
import com.miretra.octane.main.home.service.ServiceFragment
import dagger.Binds
import dagger.Module

@Module
abstract class HomeModule {

    @Binds
    internal abstract fun bindHomeActivity(homeActivity: HomeActivity): IHomeActivityView

    @Binds
    internal abstract fun bindGasFragment(gasFragment: GasFragment): IGasFragmentView

    @Binds
    internal abstract fun bindChargeFragment(chargeFragment: ChargeFragment): IChargeFragmentView

    @Binds
    internal abstract fun bindCarwashGasFragment(carwashGasFragment: CarwashGasFragment): ICarwashGasFragmentView

    @Binds
    internal abstract fun bindServiceFragment(serviceFragment: ServiceFragment): IServiceFragmentView

    @Binds
    internal abstract fun bindCarwashFragment(carwashFragment: CarwashFragment): ICarwashFragmentView

    @Binds
    internal abstract fun bindMoreFragment(moreFragment: MoreFragment): IMoreFragmentView

}
