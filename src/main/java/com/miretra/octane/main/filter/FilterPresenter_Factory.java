/*
 * Produces FilterPresenter objects from a Context and a WebService. get resolves both providers
 * each time, while newFilterPresenter skips the providers and uses the caller's values.
 */
package com.miretra.octane.main.filter;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  public FilterPresenter_Factory(
      Provider<Context> contextProvider, Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public FilterPresenter get() {
    // Constructs a new presenter per call, resolving the context before the web service.
    return new FilterPresenter(contextProvider.get(), webServiceProvider.get());
  }

  public static FilterPresenter_Factory create(
      Provider<Context> contextProvider, Provider<WebService> webServiceProvider) {
    return new FilterPresenter_Factory(contextProvider, webServiceProvider);
  }

  public static FilterPresenter newFilterPresenter(Context context, WebService webService) {
    return new FilterPresenter(context, webService);
  }
}
