/*
 * Registers a Dagger subcomponent that injects SplashActivity with SplashModule's bindings. Its
 * builder is bound into the map of injector factories under the SplashActivity class key.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.spash.SplashActivity;
import com.miretra.octane.main.spash.SplashModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityProvider_SplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityProvider_SplashActivity {

    @Subcomponent(modules = SplashModule.class)
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
    }

    private ActivityProvider_SplashActivity() {}

    /**
     * The key must name exactly the class being injected, because the map is looked up by the
     * activity's own class.
     */
    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);
}
