/*
 * Wires ChargeSiteActivity into dagger.android: the builder of a subcomponent holding ChargeModule
 * is bound into the injector-factory map under ChargeSiteActivity.class.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.charge.ChargeModule;
import com.miretra.octane.main.charge.ChargeSiteActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_ChargeSiteActivityInjector.ChargeSiteActivitySubcomponent.class
)
public abstract class ActivityProvider_ChargeSiteActivityInjector {
  private ActivityProvider_ChargeSiteActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(ChargeSiteActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChargeSiteActivitySubcomponent.Builder builder);

  @Subcomponent(modules = ChargeModule.class)
  public interface ChargeSiteActivitySubcomponent extends AndroidInjector<ChargeSiteActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChargeSiteActivity> {}
  }
}
