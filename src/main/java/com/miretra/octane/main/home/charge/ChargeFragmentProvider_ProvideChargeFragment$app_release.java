/*
 * Dagger module that declares a subcomponent for injecting ChargeFragment and registers its
 * builder in the AndroidInjector factory map under ChargeFragment.class. The subcomponent installs
 * HomeModule, making those bindings available during injection.
 */
package com.miretra.octane.main.home.charge;

import com.miretra.octane.main.home.HomeModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ChargeFragmentProvider_ProvideChargeFragment$app_release.ChargeFragmentSubcomponent.class
)
public abstract class ChargeFragmentProvider_ProvideChargeFragment$app_release {
  /**
   * Private constructor blocks subclassing; only the annotations are used.
   */
  private ChargeFragmentProvider_ProvideChargeFragment$app_release() {}

  /**
   * Binds the subcomponent Builder as the map value for ChargeFragment.class; a duplicate class
   * key in that map fails the Dagger build.
   */
  @Binds
  @ClassKey(ChargeFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChargeFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {
          HomeModule.class
      }
  )
  public interface ChargeFragmentSubcomponent extends AndroidInjector<ChargeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChargeFragment> {}
  }
}
