/*
 * Supplies CarwashMapPresenter objects to Dagger from a Context provider and a WebService
 * provider. get() reads both providers and constructs a new presenter each time. create wraps the
 * providers, and newCarwashMapPresenter builds straight from ready objects.
 */
package com.miretra.octane.main.map.carwash;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarwashMapPresenter_Factory implements Factory<CarwashMapPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  public CarwashMapPresenter_Factory(Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public CarwashMapPresenter get() {
    // Arguments follow the constructor's order: context first, then web service.
    return new CarwashMapPresenter(contextProvider.get(), webServiceProvider.get());
  }

  public static CarwashMapPresenter_Factory create(Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider) {
    return new CarwashMapPresenter_Factory(contextProvider, webServiceProvider);
  }

  public static CarwashMapPresenter newCarwashMapPresenter(Context context, WebService webService) {
    return new CarwashMapPresenter(context, webService);
  }
}
