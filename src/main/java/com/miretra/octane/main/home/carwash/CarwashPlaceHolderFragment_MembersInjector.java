/*
 * Sets the presenter of a CarwashPlaceHolderFragment. It holds one provider of
 * CarwashPlaceHolderPresenter, which is stored at construction or supplied through create. The
 * value is assigned through the shared base-fragment injector helper.
 */
package com.miretra.octane.main.home.carwash;

import com.miretra.octane.main.base.BaseMVPFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarwashPlaceHolderFragment_MembersInjector
    implements MembersInjector<CarwashPlaceHolderFragment> {
  private final Provider<CarwashPlaceHolderPresenter> mPresenterProvider;

  public CarwashPlaceHolderFragment_MembersInjector(
      Provider<CarwashPlaceHolderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarwashPlaceHolderFragment> create(
      Provider<CarwashPlaceHolderPresenter> mPresenterProvider) {
    return new CarwashPlaceHolderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarwashPlaceHolderFragment instance) {
    // Only the presenter is injected. Unlike the activity injectors, no fragment dispatching
    // injector is set.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
