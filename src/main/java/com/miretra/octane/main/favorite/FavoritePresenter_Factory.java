/*
 * Builds FavoritePresenter instances from four dependencies: a Context, a WebService, a
 * FavoriteManager and an IFavoriteActivityView. The factory holds one provider per dependency and
 * resolves them only inside get, so creating it through create costs nothing and each get yields a
 * new presenter. newFavoritePresenter is the direct path for callers that already hold all four
 * values.
 */
package com.miretra.octane.main.favorite;

import android.content.Context;

import com.miretra.octane.managers.FavoriteManager;
import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritePresenter_Factory implements Factory<FavoritePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  /**
   * Supplies the IFavoriteActivityView given to the presenter's constructor, so a view binding
   * must be resolvable before any presenter can be built.
   */
  private final Provider<IFavoriteActivityView> iViewProvider;

  public FavoritePresenter_Factory(
      Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<IFavoriteActivityView> iViewProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public FavoritePresenter get() {
    // Providers are queried in constructor-argument order, context first and view last, each once
    // per call.
    return new FavoritePresenter(
        contextProvider.get(),
        webServiceProvider.get(),
        favoriteManagerProvider.get(),
        iViewProvider.get());
  }

  public static FavoritePresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<IFavoriteActivityView> iViewProvider) {
    return new FavoritePresenter_Factory(
        contextProvider, webServiceProvider, favoriteManagerProvider, iViewProvider);
  }

  /**
   * Bypasses every provider; the caller must supply all four values itself.
   */
  public static FavoritePresenter newFavoritePresenter(
      Context context,
      WebService webService,
      FavoriteManager favoriteManager,
      IFavoriteActivityView iView) {
    return new FavoritePresenter(context, webService, favoriteManager, iView);
  }
}
