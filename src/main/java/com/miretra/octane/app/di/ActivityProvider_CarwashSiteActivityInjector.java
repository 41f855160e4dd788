/*
 * Gives CarwashSiteActivity its own injection subcomponent using CarwashModule and registers that
 * subcomponent's builder under the activity's class.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.carwash.CarwashModule;
import com.miretra.octane.main.carwash.CarwashSiteActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_CarwashSiteActivityInjector.CarwashSiteActivitySubcomponent.class
)
public abstract class ActivityProvider_CarwashSiteActivityInjector {
  /**
   * The constructor is private so the class is never instantiated; Dagger only reads its
   * annotations.
   */
  private ActivityProvider_CarwashSiteActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(CarwashSiteActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CarwashSiteActivitySubcomponent.Builder builder);

  @Subcomponent(modules = CarwashModule.class)
  public interface CarwashSiteActivitySubcomponent extends AndroidInjector<CarwashSiteActivity> {
    /**
     * AndroidInjector.Builder takes the activity as a seed instance, so CarwashModule bindings can
     * depend on that activity.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CarwashSiteActivity> {}
  }
}
