/*
 * Creates CarwashPlaceHolderPresenter objects whose only dependency is a Context. get() pulls the
 * context from the stored provider each time and builds a new presenter.
 */
package com.miretra.octane.main.home.carwash;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarwashPlaceHolderPresenter_Factory
    implements Factory<CarwashPlaceHolderPresenter> {
  private final Provider<Context> contextProvider;

  public CarwashPlaceHolderPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CarwashPlaceHolderPresenter get() {
    return new CarwashPlaceHolderPresenter(contextProvider.get());
  }

  public static CarwashPlaceHolderPresenter_Factory create(Provider<Context> contextProvider) {
    return new CarwashPlaceHolderPresenter_Factory(contextProvider);
  }

  /**
   * Constructs a presenter directly from a context the caller already holds, with no provider
   * involved.
   */
  public static CarwashPlaceHolderPresenter newCarwashPlaceHolderPresenter(Context context) {
    return new CarwashPlaceHolderPresenter(context);
  }
}
