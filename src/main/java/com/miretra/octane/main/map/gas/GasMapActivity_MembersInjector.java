/*
 * Injects a GasMapActivity through its base activity injector's helpers: first a dispatching
 * injector for child fragments, then a GasMapPresenter. The providers are kept from construction
 * and are read only inside injectMembers, so every injection receives whatever each provider
 * returns at that time.
 */
package com.miretra.octane.main.map.gas;

import androidx.fragment.app.Fragment;

import com.miretra.octane.main.base.BaseMVPActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GasMapActivity_MembersInjector implements MembersInjector<GasMapActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<GasMapPresenter> mPresenterProvider;

  public GasMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<GasMapPresenter> mPresenterProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GasMapActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<GasMapPresenter> mPresenterProvider) {
    return new GasMapActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(GasMapActivity instance) {
    // The fragment injector is set before the presenter. Both values go through
    // BaseMVPActivity_MembersInjector rather than being assigned directly.
    BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
