/*
 * Builds the injection subcomponent for HomeActivity, the largest one here: it installs HomeModule
 * together with seven fragment provider modules (more, gas, charge, service and three carwash
 * ones) and binds its builder under HomeActivity.class.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.home.HomeActivity;
import com.miretra.octane.main.home.HomeModule;
import com.miretra.octane.main.home.carwash.CarwashFragmentProvider;
import com.miretra.octane.main.home.carwash.CarwashPlaceHolderFragmentProvider;
import com.miretra.octane.main.home.carwash.carwashgas.CarwashGasFragmentProvider;
import com.miretra.octane.main.home.charge.ChargeFragmentProvider;
import com.miretra.octane.main.home.gas.GasFragmentProvider;
import com.miretra.octane.main.home.more.MoreFragmentProvider;
import com.miretra.octane.main.home.service.ServiceFragmentProvider;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_HomeActivityInjector.HomeActivitySubcomponent.class
)
public abstract class ActivityProvider_HomeActivityInjector {
  private ActivityProvider_HomeActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(HomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeActivitySubcomponent.Builder builder);

  /**
   * Because the fragment providers are installed here rather than in the application component,
   * their bindings can depend on HomeModule and on the seeded HomeActivity; adding a new fragment
   * provider to the home screen means listing it in this array.
   */
  @Subcomponent(modules = {
      HomeModule.class,
      MoreFragmentProvider.class,
      GasFragmentProvider.class,
      ChargeFragmentProvider.class,
      ServiceFragmentProvider.class,
      CarwashFragmentProvider.class,
      CarwashPlaceHolderFragmentProvider.class,
      CarwashGasFragmentProvider.class
  })
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeActivity> {}
  }
}
