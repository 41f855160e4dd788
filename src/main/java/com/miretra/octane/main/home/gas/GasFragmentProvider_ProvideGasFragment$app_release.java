/*
 * Dagger module that declares a subcomponent for injecting GasFragment and registers its builder
 * in the AndroidInjector factory map keyed by GasFragment.class. The subcomponent installs
 * HomeModule for the fragment's bindings.
 */
package com.miretra.octane.main.home.gas;

import com.miretra.octane.main.home.HomeModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = GasFragmentProvider_ProvideGasFragment$app_release.GasFragmentSubcomponent.class
)
public abstract class GasFragmentProvider_ProvideGasFragment$app_release {
  /**
   * Private constructor blocks subclassing.
   */
  private GasFragmentProvider_ProvideGasFragment$app_release() {}

  /**
   * Maps GasFragment.class to the subcomponent Builder; the same class key bound twice in that map
   * fails the Dagger build.
   */
  @Binds
  @ClassKey(GasFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GasFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {
          HomeModule.class
      }
  )
  public interface GasFragmentSubcomponent extends AndroidInjector<GasFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GasFragment> {}
  }
}
