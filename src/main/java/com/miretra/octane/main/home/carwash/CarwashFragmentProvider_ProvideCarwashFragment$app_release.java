/*
 * Declares how a CarwashFragment is injected. The module names a subcomponent whose builder is
 * bound into a map of injector factories under the CarwashFragment class key. A dispatching
 * injector can then find that key and build a subcomponent carrying HomeModule's bindings.
 */
package com.miretra.octane.main.home.carwash;

import com.miretra.octane.main.home.HomeModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CarwashFragmentProvider_ProvideCarwashFragment$app_release.CarwashFragmentSubcomponent.class)
public abstract class CarwashFragmentProvider_ProvideCarwashFragment$app_release {
  private CarwashFragmentProvider_ProvideCarwashFragment$app_release() {}

  /**
   * Each class key may appear only once in the map. A second binding for CarwashFragment would be
   * a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(CarwashFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CarwashFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = HomeModule.class)
  public interface CarwashFragmentSubcomponent extends AndroidInjector<CarwashFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CarwashFragment> {}
  }
}
