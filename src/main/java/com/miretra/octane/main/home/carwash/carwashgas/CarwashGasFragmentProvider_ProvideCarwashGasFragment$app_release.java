/*
 * Dagger module that declares a subcomponent for injecting CarwashGasFragment and puts its builder
 * into the AndroidInjector factory map under the fragment's class key, where dagger.android looks
 * it up at runtime. The subcomponent installs HomeModule, so those bindings are available when the
 * fragment is injected.
 */
package com.miretra.octane.main.home.carwash.carwashgas;

import com.miretra.octane.main.home.HomeModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = CarwashGasFragmentProvider_ProvideCarwashGasFragment$app_release.CarwashGasFragmentSubcomponent.class
)
public abstract class CarwashGasFragmentProvider_ProvideCarwashGasFragment$app_release {
  /**
   * Private constructor blocks subclassing; the module is used only through its annotations.
   */
  private CarwashGasFragmentProvider_ProvideCarwashGasFragment$app_release() {}

  /**
   * The map value for key CarwashGasFragment.class is this subcomponent's Builder; a second entry
   * with the same class key in the same map fails the Dagger build.
   */
  @Binds
  @ClassKey(CarwashGasFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CarwashGasFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {
          HomeModule.class
      }
  )
  public interface CarwashGasFragmentSubcomponent extends AndroidInjector<CarwashGasFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CarwashGasFragment> {}
  }
}
