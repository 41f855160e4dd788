/*
 * Fills the injectable fields of an already-built FleetCodeActivity. The two providers are only
 * stored when this injector is made. On each injectMembers call it pulls a fragment injector and a
 * FleetCodePresenter from them and hands each, with the activity, to the static helpers of
 * BaseMVPActivity_MembersInjector.
 */
package com.miretra.octane.main.more.fleetcode;

import androidx.fragment.app.Fragment;

import com.miretra.octane.main.base.BaseMVPActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FleetCodeActivity_MembersInjector implements MembersInjector<FleetCodeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<FleetCodePresenter> mPresenterProvider;

  public FleetCodeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<FleetCodePresenter> mPresenterProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static entry equal to the constructor; it resolves nothing, so the providers may be handed in
   * before their values can be built.
   */
  public static MembersInjector<FleetCodeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<FleetCodePresenter> mPresenterProvider) {
    return new FleetCodeActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(FleetCodeActivity instance) {
    // Values are fetched at this point, once for each injected activity, with the fragment
    // injector set before the presenter.
    BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
