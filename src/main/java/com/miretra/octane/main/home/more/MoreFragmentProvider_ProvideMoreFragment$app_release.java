/*
 * Dagger module that declares a subcomponent for injecting MoreFragment and registers its builder
 * in the AndroidInjector factory map under MoreFragment.class. The subcomponent installs
 * HomeModule for use during injection.
 */
package com.miretra.octane.main.home.more;

import com.miretra.octane.main.home.HomeModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MoreFragmentProvider_ProvideMoreFragment$app_release.MoreFragmentSubcomponent.class
)
public abstract class MoreFragmentProvider_ProvideMoreFragment$app_release {
  /**
   * Private constructor blocks subclassing.
   */
  private MoreFragmentProvider_ProvideMoreFragment$app_release() {}

  /**
   * Binds the subcomponent Builder as the value for key MoreFragment.class; a duplicate key in
   * that map fails the Dagger build.
   */
  @Binds
  @ClassKey(MoreFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MoreFragmentSubcomponent.Builder builder);

  @Subcomponent(
      modules = {
          HomeModule.class
      }
  )
  public interface MoreFragmentSubcomponent extends AndroidInjector<MoreFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MoreFragment> {}
  }
}
