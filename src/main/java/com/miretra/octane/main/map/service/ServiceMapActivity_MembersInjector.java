/*
 * Injects a ServiceMapActivity through its base activity injector's helpers: first a dispatching
 * injector for child fragments, then a ServiceMapPresenter. The providers are saved at
 * construction and queried only when injectMembers runs, so each activity gets the values the
 * providers produce at that point.
 */
package com.miretra.octane.main.map.service;

import androidx.fragment.app.Fragment;

import com.miretra.octane.main.base.BaseMVPActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ServiceMapActivity_MembersInjector implements MembersInjector<ServiceMapActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ServiceMapPresenter> mPresenterProvider;

  public ServiceMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ServiceMapPresenter> mPresenterProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceMapActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ServiceMapPresenter> mPresenterProvider) {
    return new ServiceMapActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceMapActivity instance) {
    // The fragment injector is set before the presenter. Both values go through
    // BaseMVPActivity_MembersInjector rather than being assigned directly.
    BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
