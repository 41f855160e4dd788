/*
 * Lists fifteen activity types as abstract, body-less methods of an abstract Dagger module class
 * that cannot be instantiated. The method names line up with the ActivityProvider_* modules in
 * this package, for example gasMapActivityInjector with ActivityProvider_GasMapActivityInjector,
 * and each of those registers an injector factory for its activity.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.carwash.CarwashSiteActivity;
import com.miretra.octane.main.charge.ChargeSiteActivity;
import com.miretra.octane.main.favorite.FavoriteActivity;
import com.miretra.octane.main.filter.FilterActivity;
import com.miretra.octane.main.gas.GasSiteActivity;
import com.miretra.octane.main.home.HomeActivity;
import com.miretra.octane.main.map.carwash.CarwashMapActivity;
import com.miretra.octane.main.map.charge.ChargeMapActivity;
import com.miretra.octane.main.map.gas.GasMapActivity;
import com.miretra.octane.main.map.service.ServiceMapActivity;
import com.miretra.octane.main.more.fleetcode.FleetCodeActivity;
import com.miretra.octane.main.more.fleetcode.FleetCodeManageActivity;
import com.miretra.octane.main.search.SearchActivity;
import com.miretra.octane.main.service.ServiceSiteActivity;
import com.miretra.octane.main.spash.SplashActivity;

@dagger.Module
public abstract class ActivityProvider {


    /**
     * Entry for the splash screen; unlike the others, its name has no Injector suffix.
     */
    abstract SplashActivity splashActivity();

    abstract HomeActivity homeActivityInjector();


    abstract GasMapActivity gasMapActivityInjector();

    abstract ServiceMapActivity getServiceMapActivityInjector();

    abstract CarwashMapActivity carwashMapActivityInjector();

    abstract ChargeMapActivity chargeMapActivityInjector();

    abstract FilterActivity getFilterActivityInjector();

    abstract SearchActivity getSearchActivityInjector();


    abstract GasSiteActivity gasSiteActivityInjector();

    abstract ServiceSiteActivity serviceSiteActivityInjector();

    abstract CarwashSiteActivity carwashSiteActivityInjector();

    /**
     * Returns FavoriteActivity, but its matching module is
     * ActivityProvider_FavoriteListActivityInjector, named after this method rather than after the
     * activity.
     */
    abstract FavoriteActivity favoriteListActivityInjector();

    abstract FleetCodeActivity getFleetCodeActivityInjector();

    abstract FleetCodeManageActivity getFleetCodeManageActivityInjector();

    abstract ChargeSiteActivity chargeSiteActivityInjector();


}
