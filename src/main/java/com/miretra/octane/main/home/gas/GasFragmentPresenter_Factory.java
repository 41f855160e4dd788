/*
 * Builds GasFragmentPresenter objects for Dagger from five providers: Context, view,
 * LocationManager, FavoriteManager and WebService. It differs from the other home-screen factories
 * by adding the FavoriteManager dependency. The constructor and create() only store the providers.
 * get() resolves all five on each call and builds a new presenter directly, while
 * newGasFragmentPresenter builds one from values the caller already holds.
 */
package com.miretra.octane.main.home.gas;

import android.content.Context;

import com.miretra.octane.managers.FavoriteManager;
import com.miretra.octane.managers.LocationManager;
import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasFragmentPresenter_Factory implements Factory<GasFragmentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IGasFragmentView> iViewProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * FavoriteManager is the fourth constructor argument, between the location manager and the web
   * service.
   */
  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<WebService> webServiceProvider;

  /**
   * Stores the providers; nothing is resolved until get().
   */
  public GasFragmentPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<IGasFragmentView> iViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.iViewProvider = iViewProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public GasFragmentPresenter get() {
    // Calls every provider once per get(), in the constructor's parameter order; swapping
    // FavoriteManager and LocationManager here would not compile, because their types differ.
    return new GasFragmentPresenter(
        contextProvider.get(),
        iViewProvider.get(),
        locationManagerProvider.get(),
        favoriteManagerProvider.get(),
        webServiceProvider.get());
  }

  public static GasFragmentPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<IGasFragmentView> iViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<WebService> webServiceProvider) {
    // Wraps the five providers unchanged, in constructor order.
    return new GasFragmentPresenter_Factory(
        contextProvider,
        iViewProvider,
        locationManagerProvider,
        favoriteManagerProvider,
        webServiceProvider);
  }

  /** Proxies {@link GasFragmentPresenter#GasFragmentPresenter(Context, IGasFragmentView, LocationManager, FavoriteManager, WebService)}. */
  public static GasFragmentPresenter newGasFragmentPresenter(
      Context context,
      IGasFragmentView iView,
      LocationManager locationManager,
      FavoriteManager favoriteManager,
      WebService webService) {
    // Constructs directly from supplied values, bypassing the providers; it must track the same
    // constructor signature that get() uses.
    return new GasFragmentPresenter(context, iView, locationManager, favoriteManager, webService);
  }
}
