/*
 * Injects a CarwashFragment by obtaining a CarwashFragmentPresenter from its single provider. It
 * hands that presenter to the injectMPresenter helper of BaseMVPFragment_MembersInjector.
 */
package com.miretra.octane.main.home.carwash;

import com.miretra.octane.main.base.BaseMVPFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarwashFragment_MembersInjector implements MembersInjector<CarwashFragment> {
  private final Provider<CarwashFragmentPresenter> mPresenterProvider;

  public CarwashFragment_MembersInjector(Provider<CarwashFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarwashFragment> create(
      Provider<CarwashFragmentPresenter> mPresenterProvider) {
    return new CarwashFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarwashFragment instance) {
    // A new get() happens per injection, so each fragment instance triggers its own provider
    // lookup.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
