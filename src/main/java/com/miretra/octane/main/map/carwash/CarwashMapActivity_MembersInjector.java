/*
 * Injects a CarwashMapActivity through its base activity injector's helpers: first a dispatching
 * injector for child fragments, then a CarwashMapPresenter. The providers are stored at
 * construction and are only queried when injectMembers runs, so each activity gets whatever the
 * providers yield at that moment.
 */
package com.miretra.octane.main.map.carwash;

import androidx.fragment.app.Fragment;

import com.miretra.octane.main.base.BaseMVPActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CarwashMapActivity_MembersInjector implements MembersInjector<CarwashMapActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<CarwashMapPresenter> mPresenterProvider;

  public CarwashMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<CarwashMapPresenter> mPresenterProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarwashMapActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<CarwashMapPresenter> mPresenterProvider) {
    return new CarwashMapActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CarwashMapActivity instance) {
    // The fragment injector is set before the presenter. Both values go through
    // BaseMVPActivity_MembersInjector rather than being assigned directly.
    BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
