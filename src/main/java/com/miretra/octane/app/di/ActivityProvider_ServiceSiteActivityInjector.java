/*
 * Registers a Dagger subcomponent that injects ServiceSiteActivity using ServiceModule's bindings.
 * Its builder goes into the class-keyed map of injector factories, so an injection request for
 * that activity class finds it there.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.service.ServiceModule;
import com.miretra.octane.main.service.ServiceSiteActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityProvider_ServiceSiteActivityInjector.ServiceSiteActivitySubcomponent.class)
public abstract class ActivityProvider_ServiceSiteActivityInjector {

    @Subcomponent(modules = ServiceModule.class)
    public interface ServiceSiteActivitySubcomponent extends AndroidInjector<ServiceSiteActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ServiceSiteActivity> {}
    }

    private ActivityProvider_ServiceSiteActivityInjector() {}

    /**
     * AndroidInjector.Builder implements Factory: create seeds the activity instance and then
     * builds the subcomponent, which is why the builder can be bound as the factory.
     */
    @Binds
    @IntoMap
    @ClassKey(ServiceSiteActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServiceSiteActivitySubcomponent.Builder builder);
}
