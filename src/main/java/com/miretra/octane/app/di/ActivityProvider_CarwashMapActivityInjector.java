/*
 * Registers an injector factory for CarwashMapActivity in dagger.android's class-keyed map, backed
 * by a subcomponent built from CarwashModule, the same module the carwash site screen uses.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.carwash.CarwashModule;
import com.miretra.octane.main.map.carwash.CarwashMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_CarwashMapActivityInjector.CarwashMapActivitySubcomponent.class
)
public abstract class ActivityProvider_CarwashMapActivityInjector {
  private ActivityProvider_CarwashMapActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(CarwashMapActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CarwashMapActivitySubcomponent.Builder builder);

  @Subcomponent(modules = CarwashModule.class)
  public interface CarwashMapActivitySubcomponent extends AndroidInjector<CarwashMapActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CarwashMapActivity> {}
  }
}
