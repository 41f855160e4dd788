/*
 * Fills a ServiceFragment's presenter after construction. On each injectMembers call it takes a
 * presenter from the stored provider and hands it to the base fragment injector's helper, which
 * sets the field.
 */
package com.miretra.octane.main.home.service;

import com.miretra.octane.main.base.BaseMVPFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceFragment_MembersInjector implements MembersInjector<ServiceFragment> {
  private final Provider<ServiceFragmentPresenter> mPresenterProvider;

  public ServiceFragment_MembersInjector(Provider<ServiceFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceFragment> create(
      Provider<ServiceFragmentPresenter> mPresenterProvider) {
    return new ServiceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceFragment instance) {
    // The presenter is fetched at injection time, not when this injector is created, so each
    // fragment gets what the provider yields then.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
