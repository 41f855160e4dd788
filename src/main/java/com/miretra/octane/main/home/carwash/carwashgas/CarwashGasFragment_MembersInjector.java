/*
 * Injects a CarwashGasFragment by taking a presenter from the provider and passing it to
 * BaseMVPFragment_MembersInjector.injectMPresenter, which does the assignment for the base-class
 * field.
 */
package com.miretra.octane.main.home.carwash.carwashgas;

import com.miretra.octane.main.base.BaseMVPFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarwashGasFragment_MembersInjector implements MembersInjector<CarwashGasFragment> {
  private final Provider<CarwashGasFragmentPresenter> mPresenterProvider;

  public CarwashGasFragment_MembersInjector(
      Provider<CarwashGasFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarwashGasFragment> create(
      Provider<CarwashGasFragmentPresenter> mPresenterProvider) {
    return new CarwashGasFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarwashGasFragment instance) {
    // Calls the provider once per injection, so injecting the same fragment twice requests a
    // presenter twice.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
