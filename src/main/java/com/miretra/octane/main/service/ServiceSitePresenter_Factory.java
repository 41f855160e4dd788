/*
 * Supplies ServiceSitePresenter objects built from only a context and a WebService, with no view
 * provider, unlike the other presenter factories. Each get() reads both providers and creates a
 * new presenter through newServiceSitePresenter.
 */
package com.miretra.octane.main.service;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceSitePresenter_Factory implements Factory<ServiceSitePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  public ServiceSitePresenter_Factory(Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ServiceSitePresenter get() {
    return newServiceSitePresenter(contextProvider.get(), webServiceProvider.get());
  }

  /**
   * Only keeps the providers; they are first read when get() runs.
   */
  public static ServiceSitePresenter_Factory create(Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider) {
    return new ServiceSitePresenter_Factory(contextProvider, webServiceProvider);
  }

  /**
   * Builds one presenter directly from values the caller already holds.
   */
  public static ServiceSitePresenter newServiceSitePresenter(Context context, WebService webService) {
    return new ServiceSitePresenter(context, webService);
  }
}
