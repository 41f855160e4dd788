/*
 * Ties ChargeMapActivity to its own injector: the map binding files the subcomponent's builder
 * under the activity's class among the AndroidInjector factories, and that subcomponent, built
 * with ChargeMapModule, injects the activity's members.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.map.charge.ChargeMapActivity;
import com.miretra.octane.main.map.charge.ChargeMapModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the subcomponent that injects ChargeMapActivity.
 */
@Module(
  subcomponents = ActivityProvider_ChargeMapActivityInjector.ChargeMapActivitySubcomponent.class
)
public abstract class ActivityProvider_ChargeMapActivityInjector {
  /**
   * The module holds only abstract bindings, so it is never instantiated.
   */
  private ActivityProvider_ChargeMapActivityInjector() {}

  /**
   * The builder can stand in as the factory because AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(ChargeMapActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChargeMapActivitySubcomponent.Builder builder);

  @Subcomponent(modules = ChargeMapModule.class)
  public interface ChargeMapActivitySubcomponent extends AndroidInjector<ChargeMapActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChargeMapActivity> {}
  }
}
