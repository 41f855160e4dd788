/*
 * Creates ChargeSitePresenter objects from a Context and a WebService. get resolves both providers
 * on demand, while newChargeSitePresenter builds directly from values the caller already holds.
 */
package com.miretra.octane.main.charge;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargeSitePresenter_Factory implements Factory<ChargeSitePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  public ChargeSitePresenter_Factory(
      Provider<Context> contextProvider, Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ChargeSitePresenter get() {
    // Every call yields a new presenter, with both providers queried afresh and the context
    // resolved before the web service.
    return new ChargeSitePresenter(contextProvider.get(), webServiceProvider.get());
  }

  public static ChargeSitePresenter_Factory create(
      Provider<Context> contextProvider, Provider<WebService> webServiceProvider) {
    return new ChargeSitePresenter_Factory(contextProvider, webServiceProvider);
  }

  public static ChargeSitePresenter newChargeSitePresenter(
      Context context, WebService webService) {
    return new ChargeSitePresenter(context, webService);
  }
}
