/*
 * Fills the injectable fields of an already-built FleetCodeManageActivity in the same way as the
 * other activity injectors. Two stored providers are read only when injectMembers runs, and they
 * feed a fragment injector and a FleetCodeManagePresenter into the static helpers of
 * BaseMVPActivity_MembersInjector.
 */
package com.miretra.octane.main.more.fleetcode;

import androidx.fragment.app.Fragment;

import com.miretra.octane.main.base.BaseMVPActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FleetCodeManageActivity_MembersInjector implements MembersInjector<FleetCodeManageActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  /**
   * Typed to FleetCodeManagePresenter, so the base helper receives this screen's presenter rather
   * than a FleetCodePresenter.
   */
  private final Provider<FleetCodeManagePresenter> mPresenterProvider;

  public FleetCodeManageActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<FleetCodeManagePresenter> mPresenterProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FleetCodeManageActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<FleetCodeManagePresenter> mPresenterProvider) {
    return new FleetCodeManageActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(FleetCodeManageActivity instance) {
    // Both providers are queried on every call, so injecting two activities asks each provider
    // twice.
    BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
