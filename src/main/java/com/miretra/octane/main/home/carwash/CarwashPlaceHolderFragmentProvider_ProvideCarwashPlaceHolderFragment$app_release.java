/*
 * Wires injection for CarwashPlaceHolderFragment. The module registers a subcomponent with
 * HomeModule's bindings. It binds that subcomponent's builder into the injector-factory map keyed
 * by the fragment's class. The dispatching injector uses this key to choose the builder for a
 * given fragment.
 */
package com.miretra.octane.main.home.carwash;

import com.miretra.octane.main.home.HomeModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CarwashPlaceHolderFragmentProvider_ProvideCarwashPlaceHolderFragment$app_release.CarwashPlaceHolderFragmentSubcomponent.class)
public abstract class CarwashPlaceHolderFragmentProvider_ProvideCarwashPlaceHolderFragment$app_release {
  private CarwashPlaceHolderFragmentProvider_ProvideCarwashPlaceHolderFragment$app_release() {}

  @Binds
  @IntoMap
  @ClassKey(CarwashPlaceHolderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CarwashPlaceHolderFragmentSubcomponent.Builder builder);

  /**
   * Uses the same HomeModule as the CarwashFragment subcomponent, so both fragments see the same
   * set of bindings.
   */
  @Subcomponent(modules = HomeModule.class)
  public interface CarwashPlaceHolderFragmentSubcomponent
      extends AndroidInjector<CarwashPlaceHolderFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CarwashPlaceHolderFragment> {}
  }
}
