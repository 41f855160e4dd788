/*
 * Sets up the application process in onCreate: it stores a static instance, builds and caches the
 * Dagger component, lets that component fill the activity injector, then initializes networking,
 * utilities and Realm. activityInjector later hands that injector to dagger.android for every
 * activity that asks to be injected.
 */
package com.miretra.octane.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.miretra.octane.app.di.AppComponent;
import com.miretra.octane.app.di.DaggerAppComponent;
import com.miretra.octane.network.WEXRetrofit;
import com.miretra.octane.utils.Utils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

public class WEXConnectApplication extends Application implements HasActivityInjector {


    private static WEXConnectApplication sInstance;

    @Inject
    DispatchingAndroidInjector<Activity> mActivityAndroidInjector;

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance();

        // Assigned before any other setup, so getContext and getsInstance return a value for the
        // rest of onCreate and afterwards.
        sInstance = this;

        createAndInjectComponent();

        WEXRetrofit.init(this);
        Utils.init(this);
        Realm.init(this);

        // deleteRealmIfMigrationNeeded wipes stored data instead of migrating when the schema
        // changes; Realm.init must already have run before this builder is created.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfig);
    }

    private void createAndInjectComponent() {
        getComponent();
        // Fills mActivityAndroidInjector; until this line runs, activityInjector returns null.
        mAppComponent.inject(this);
    }

    public AppComponent getComponent() {
        if (mAppComponent == null) {
            mAppComponent = DaggerAppComponent.builder()
                    .application(this)
                    .build();
        }
        return mAppComponent;
    }


    /**
     * Throws NullPointerException if called before onCreate has assigned sInstance.
     */
    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static WEXConnectApplication getsInstance(){
        return sInstance;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return mActivityAndroidInjector;
    }
}
