/*
 * Makes GasMapActivity injectable by adding its subcomponent builder to the class-keyed factory
 * map read by the application's dispatching injector.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.map.gas.GasMapActivity;
import com.miretra.octane.main.map.gas.GasMapModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_GasMapActivityInjector.GasMapActivitySubcomponent.class
)
public abstract class ActivityProvider_GasMapActivityInjector {
  /**
   * Private so the module class is never instantiated; Dagger only reads its annotations.
   */
  private ActivityProvider_GasMapActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(GasMapActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GasMapActivitySubcomponent.Builder builder);

  /**
   * Installs GasMapModule, a map-specific module, whereas GasSiteActivity gets GasModule from its
   * own subcomponent.
   */
  @Subcomponent(modules = GasMapModule.class)
  public interface GasMapActivitySubcomponent extends AndroidInjector<GasMapActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GasMapActivity> {}
  }
}
