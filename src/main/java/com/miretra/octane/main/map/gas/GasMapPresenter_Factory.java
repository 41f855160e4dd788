/*
 * Supplies GasMapPresenter objects to Dagger from three providers: context, favorite manager and
 * web service. get() pulls one value from each provider and constructs a new presenter per call.
 * create stores the providers for later use, and newGasMapPresenter bypasses providers by taking
 * the three objects directly.
 */
package com.miretra.octane.main.map.gas;

import android.content.Context;

import com.miretra.octane.managers.FavoriteManager;
import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasMapPresenter_Factory implements Factory<GasMapPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<WebService> webServiceProvider;

  public GasMapPresenter_Factory(Provider<Context> contextProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public GasMapPresenter get() {
    // The order must match the presenter constructor: context, favorite manager, web service.
    // Whether the favorite manager is shared across presenters depends on its provider's scope.
    return new GasMapPresenter(contextProvider.get(), favoriteManagerProvider.get(), webServiceProvider.get());
  }

  public static GasMapPresenter_Factory create(Provider<Context> contextProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<WebService> webServiceProvider) {
    return new GasMapPresenter_Factory(contextProvider, favoriteManagerProvider, webServiceProvider);
  }

  /**
   * Lets a caller that already holds all three dependencies build a presenter without creating
   * providers.
   */
  public static GasMapPresenter newGasMapPresenter(Context context,
      FavoriteManager favoriteManager, WebService webService) {
    return new GasMapPresenter(context, favoriteManager, webService);
  }
}
