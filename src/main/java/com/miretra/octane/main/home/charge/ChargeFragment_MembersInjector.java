/*
 * Injects a ChargeFragment by getting a presenter from the provider and delegating the field
 * assignment to BaseMVPFragment_MembersInjector.injectMPresenter.
 */
package com.miretra.octane.main.home.charge;

import com.miretra.octane.main.base.BaseMVPFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeFragment_MembersInjector implements MembersInjector<ChargeFragment> {
  private final Provider<ChargeFragmentPresenter> mPresenterProvider;

  public ChargeFragment_MembersInjector(Provider<ChargeFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeFragment> create(
      Provider<ChargeFragmentPresenter> mPresenterProvider) {
    return new ChargeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeFragment instance) {
    // Requests a presenter from the provider on every call, so each injection asks the provider
    // anew.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
