/*
 * Creates HomePresenter objects from a context provider and a web service provider. get() builds
 * one presenter per call. The static newHomePresenter constructs one from plain values without
 * touching any provider.
 */
package com.miretra.octane.main.home;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  public HomePresenter_Factory(
      Provider<Context> contextProvider, Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public HomePresenter get() {
    // The context is passed first and the web service second, matching the HomePresenter
    // constructor.
    return new HomePresenter(contextProvider.get(), webServiceProvider.get());
  }

  public static HomePresenter_Factory create(
      Provider<Context> contextProvider, Provider<WebService> webServiceProvider) {
    return new HomePresenter_Factory(contextProvider, webServiceProvider);
  }

  public static HomePresenter newHomePresenter(Context context, WebService webService) {
    return new HomePresenter(context, webService);
  }
}
