/*
 * Builds SearchPresenter objects from five providers. get() reads a context, a WebService, a
 * LocationManager, a RecentSearchManager and an ISearchActivityView, in that order, and passes
 * them to newSearchPresenter. That method always calls new, so each get() returns a separate
 * presenter even if the providers hand back shared managers.
 */
package com.miretra.octane.main.search;

import android.content.Context;

import com.miretra.octane.managers.LocationManager;
import com.miretra.octane.managers.RecentSearchManager;
import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RecentSearchManager> recentSearchManagerProvider;

  /**
   * Unlike the fleet-code factories, the view provider comes last here, matching the
   * SearchPresenter constructor's parameter order.
   */
  private final Provider<ISearchActivityView> iViewProvider;

  public SearchPresenter_Factory(Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider, Provider<LocationManager> locationManagerProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider,
      Provider<ISearchActivityView> iViewProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.recentSearchManagerProvider = recentSearchManagerProvider;
    this.iViewProvider = iViewProvider;
  }

  @Override
  public SearchPresenter get() {
    // All five providers are queried on every call; if one of them throws, the presenter is not
    // built.
    return newSearchPresenter(contextProvider.get(), webServiceProvider.get(), locationManagerProvider.get(), recentSearchManagerProvider.get(), iViewProvider.get());
  }

  public static SearchPresenter_Factory create(Provider<Context> contextProvider,
      Provider<WebService> webServiceProvider, Provider<LocationManager> locationManagerProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider,
      Provider<ISearchActivityView> iViewProvider) {
    return new SearchPresenter_Factory(contextProvider, webServiceProvider, locationManagerProvider, recentSearchManagerProvider, iViewProvider);
  }

  /**
   * Static path for callers that already hold all five values and want no providers.
   */
  public static SearchPresenter newSearchPresenter(Context context, WebService webService,
      LocationManager locationManager, RecentSearchManager recentSearchManager,
      ISearchActivityView iView) {
    return new SearchPresenter(context, webService, locationManager, recentSearchManager, iView);
  }
}
