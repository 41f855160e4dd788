/*
 * Binds GasSiteActivity's subcomponent builder, with GasModule installed, into the
 * injector-factory map keyed by activity class.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.gas.GasModule;
import com.miretra.octane.main.gas.GasSiteActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_GasSiteActivityInjector.GasSiteActivitySubcomponent.class
)
public abstract class ActivityProvider_GasSiteActivityInjector {
  private ActivityProvider_GasSiteActivityInjector() {}

  /**
   * Without this map entry, injecting a GasSiteActivity fails at runtime because the dispatcher
   * finds no factory for its class.
   */
  @Binds
  @IntoMap
  @ClassKey(GasSiteActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GasSiteActivitySubcomponent.Builder builder);

  @Subcomponent(modules = GasModule.class)
  public interface GasSiteActivitySubcomponent extends AndroidInjector<GasSiteActivity> {
    /**
     * The builder seeds the activity instance before building the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GasSiteActivity> {}
  }
}
