/*
 * Produces GasSitePresenter objects from three providers. Each call to get() pulls a context, a
 * favorite manager and a web service, then passes them in that order to the presenter's
 * constructor. create wraps a set of providers in a new factory. newGasSitePresenter skips the
 * providers and builds a presenter from values the caller already holds.
 */
package com.miretra.octane.main.gas;

import android.content.Context;

import com.miretra.octane.managers.FavoriteManager;
import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasSitePresenter_Factory implements Factory<GasSitePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<WebService> webServiceProvider;

  public GasSitePresenter_Factory(
      Provider<Context> contextProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public GasSitePresenter get() {
    // Nothing is cached here, so two calls to get() yield two distinct presenters. Any sharing has
    // to come from the scoping of the caller.
    return new GasSitePresenter(
        contextProvider.get(), favoriteManagerProvider.get(), webServiceProvider.get());
  }

  public static GasSitePresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<WebService> webServiceProvider) {
    return new GasSitePresenter_Factory(
        contextProvider, favoriteManagerProvider, webServiceProvider);
  }

  public static GasSitePresenter newGasSitePresenter(
      Context context, FavoriteManager favoriteManager, WebService webService) {
    return new GasSitePresenter(context, favoriteManager, webService);
  }
}
