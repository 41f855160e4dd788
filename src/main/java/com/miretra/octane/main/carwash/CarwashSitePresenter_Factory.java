/*
 * Builds CarwashSitePresenter instances from a Context and a WebService. get resolves both
 * providers and calls the constructor, while newCarwashSitePresenter takes values that are already
 * resolved and skips the providers.
 */
package com.miretra.octane.main.carwash;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarwashSitePresenter_Factory implements Factory<CarwashSitePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  public CarwashSitePresenter_Factory(
      Provider<Context> contextProvider, Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public CarwashSitePresenter get() {
    // Each call constructs a new presenter and queries both providers again, context first and web
    // service second.
    return new CarwashSitePresenter(contextProvider.get(), webServiceProvider.get());
  }

  public static CarwashSitePresenter_Factory create(
      Provider<Context> contextProvider, Provider<WebService> webServiceProvider) {
    return new CarwashSitePresenter_Factory(contextProvider, webServiceProvider);
  }

  public static CarwashSitePresenter newCarwashSitePresenter(
      Context context, WebService webService) {
    return new CarwashSitePresenter(context, webService);
  }
}
