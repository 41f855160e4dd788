/*
 * Fills the injectable fields of an already-built ServiceSiteActivity. On each injectMembers call
 * it pulls a fragment injector and a ServiceSitePresenter from its two stored providers and hands
 * them, with the activity, to the static helpers of BaseMVPActivity_MembersInjector.
 */
package com.miretra.octane.main.service;

import androidx.fragment.app.Fragment;

import com.miretra.octane.main.base.BaseMVPActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ServiceSiteActivity_MembersInjector implements MembersInjector<ServiceSiteActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  /**
   * The presenter here comes from whatever binding backs this provider; this class does not build
   * it itself.
   */
  private final Provider<ServiceSitePresenter> mPresenterProvider;

  public ServiceSiteActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ServiceSitePresenter> mPresenterProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceSiteActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ServiceSitePresenter> mPresenterProvider) {
    return new ServiceSiteActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceSiteActivity instance) {
    // The fragment injector is set before the presenter, and both values are fetched afresh for
    // each activity passed in.
    BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
