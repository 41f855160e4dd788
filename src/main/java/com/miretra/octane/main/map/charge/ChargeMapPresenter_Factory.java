/*
 * Supplies ChargeMapPresenter objects to Dagger from a Context provider and a WebService provider.
 * get() reads both providers and constructs a new presenter on every call. create only wraps the
 * providers, while newChargeMapPresenter builds directly from objects the caller already has.
 */
package com.miretra.octane.main.map.charge;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargeMapPresenter_Factory implements Factory<ChargeMapPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  public ChargeMapPresenter_Factory(Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ChargeMapPresenter get() {
    // Arguments follow the constructor's order: context first, then web service.
    return new ChargeMapPresenter(contextProvider.get(), webServiceProvider.get());
  }

  public static ChargeMapPresenter_Factory create(Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider) {
    return new ChargeMapPresenter_Factory(contextProvider, webServiceProvider);
  }

  public static ChargeMapPresenter newChargeMapPresenter(Context context, WebService webService) {
    return new ChargeMapPresenter(context, webService);
  }
}
