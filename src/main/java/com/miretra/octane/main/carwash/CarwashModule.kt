package com.miretra.octane.main.carwash

import dagger.Binds
import dagger.Module

/**
 * This is used by Dagger to inject the required arguments into the {@link CarwashSiteActivity}.
 */
@Module
abstract class CarwashModule
{

    // Lets Dagger supply CarwashSiteActivity wherever ICarwashSiteActivityView is requested.
    @Binds
    internal abstract fun bindCarwashSiteActivity(homeActivity: CarwashSiteActivity): ICarwashSiteActivityView
}
