/*
 * Dagger builds this injector from two providers; each injectMembers call takes one value from
 * each and writes it into the activity through the base activity's static setters.
 */
package com.miretra.octane.main.map.charge;

import androidx.fragment.app.Fragment;

import com.miretra.octane.main.base.BaseMVPActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the fragment injector and presenter fields that ChargeMapActivity inherits from the base
 * MVP activity.
 */
public final class ChargeMapActivity_MembersInjector implements MembersInjector<ChargeMapActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ChargeMapPresenter> mPresenterProvider;

  /**
   * Providers are stored, not values, so nothing is fetched until injectMembers runs.
   */
  public ChargeMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ChargeMapPresenter> mPresenterProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Does the same as the constructor and adds no caching: each call returns a new injector.
   */
  public static MembersInjector<ChargeMapActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ChargeMapPresenter> mPresenterProvider) {
    return new ChargeMapActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeMapActivity instance) {
    // Each injection asks both providers again; whether the same instance comes back depends on
    // the providers.
    BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
