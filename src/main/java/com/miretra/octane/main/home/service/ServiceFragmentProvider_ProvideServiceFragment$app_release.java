/*
 * Declares a Dagger module that registers a ServiceFragment subcomponent for dagger.android. The
 * bind method puts the subcomponent's builder into a map keyed by the ServiceFragment class. A
 * dispatching injector looks the builder up there when the fragment is injected. The subcomponent
 * installs HomeModule for the fragment's bindings.
 */
package com.miretra.octane.main.home.service;

import com.miretra.octane.main.home.HomeModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceFragmentProvider_ProvideServiceFragment$app_release.ServiceFragmentSubcomponent.class)
public abstract class ServiceFragmentProvider_ProvideServiceFragment$app_release {
    private ServiceFragmentProvider_ProvideServiceFragment$app_release() {
    }

    @Binds
    @IntoMap
    @ClassKey(ServiceFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServiceFragmentSubcomponent.Builder builder);

    @Subcomponent(modules = HomeModule.class)
    public interface ServiceFragmentSubcomponent extends AndroidInjector<ServiceFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ServiceFragment> {
        }
    }
}
