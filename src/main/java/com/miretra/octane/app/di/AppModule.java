/*
 * Supplies app-wide objects to the graph by returning instances each class already keeps itself,
 * either through an accessor or a static INSTANCE field. With @Singleton, the component reuses the
 * first result it gets from each method.
 */
package com.miretra.octane.app.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.miretra.octane.managers.FavoriteManager;
import com.miretra.octane.managers.LocationManager;
import com.miretra.octane.managers.RecentSearchManager;
import com.miretra.octane.network.WEXRetrofit;
import com.miretra.octane.network.WebService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    @Provides
    @Singleton
    LocationManager provideLocationManager() {
        return LocationManager.instance();
    }

    @Provides
    @Singleton
    RecentSearchManager provideRecentSearchManager() {
        return RecentSearchManager.INSTANCE;
    }

    @Provides
    @Singleton
    FavoriteManager provideFavoriteManager() {
        return FavoriteManager.INSTANCE;
    }

    @Provides
    @Singleton
    WebService provideAPI() { return WebService.getInstance(); }


    @Provides
    @Singleton
    WEXRetrofit provideWEXRetrofit() {
        return WEXRetrofit.getInstance();
    }

    /**
     * Gson is taken from the WEXRetrofit object, so injected code uses the same Gson instance that
     * WEXRetrofit exposes.
     */
    @Provides
    @Singleton
    Gson provideGson() {
        return WEXRetrofit.getInstance().getGson();
    }

    /**
     * Context resolves to the Application passed to AppComponent.Builder, so it is the application
     * object and not any activity.
     */
    @Provides
    @Singleton
    Context provideContext(Application application){
        return application;
    }
}
