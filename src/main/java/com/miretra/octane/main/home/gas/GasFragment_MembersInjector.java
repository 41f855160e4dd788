/*
 * Injects a GasFragment by taking a presenter from the provider and passing it to
 * BaseMVPFragment_MembersInjector.injectMPresenter, which performs the field assignment.
 */
package com.miretra.octane.main.home.gas;

import com.miretra.octane.main.base.BaseMVPFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GasFragment_MembersInjector implements MembersInjector<GasFragment> {
  private final Provider<GasFragmentPresenter> mPresenterProvider;

  public GasFragment_MembersInjector(Provider<GasFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GasFragment> create(
      Provider<GasFragmentPresenter> mPresenterProvider) {
    return new GasFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GasFragment instance) {
    // Each injection calls the provider once, so repeated injection of one fragment requests a
    // presenter each time.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
