/*
 * Supplies ServiceMapPresenter objects to Dagger from a Context provider and a WebService
 * provider. get() asks both providers for values and constructs a new presenter every time. create
 * wraps the providers, and newServiceMapPresenter builds from objects the caller already has.
 */
package com.miretra.octane.main.map.service;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceMapPresenter_Factory implements Factory<ServiceMapPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  public ServiceMapPresenter_Factory(Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ServiceMapPresenter get() {
    // Arguments follow the constructor's order: context first, then web service.
    return new ServiceMapPresenter(contextProvider.get(), webServiceProvider.get());
  }

  public static ServiceMapPresenter_Factory create(Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider) {
    return new ServiceMapPresenter_Factory(contextProvider, webServiceProvider);
  }

  public static ServiceMapPresenter newServiceMapPresenter(Context context,
      WebService webService) {
    return new ServiceMapPresenter(context, webService);
  }
}
