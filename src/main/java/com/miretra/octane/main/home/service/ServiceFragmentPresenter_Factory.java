/*
 * Builds ServiceFragmentPresenter objects for Dagger from four providers: context, view, location
 * manager and web service. The factory instance holds the providers and pulls a value from each
 * one on every get(). The static newServiceFragmentPresenter skips providers altogether and takes
 * ready objects.
 */
package com.miretra.octane.main.home.service;

import android.content.Context;

import com.miretra.octane.managers.LocationManager;
import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFragmentPresenter_Factory implements Factory<ServiceFragmentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IServiceFragmentView> iViewProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<WebService> webServiceProvider;

  public ServiceFragmentPresenter_Factory(Provider<Context> contextProvider,
      Provider<IServiceFragmentView> iViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.iViewProvider = iViewProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ServiceFragmentPresenter get() {
    // Each call constructs a new presenter. Whether its arguments are shared or fresh depends on
    // how each provider is scoped. The arguments are passed in the presenter constructor's order:
    // context, view, location manager, then web service.
    return new ServiceFragmentPresenter(contextProvider.get(), iViewProvider.get(), locationManagerProvider.get(), webServiceProvider.get());
  }

  public static ServiceFragmentPresenter_Factory create(Provider<Context> contextProvider,
      Provider<IServiceFragmentView> iViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<WebService> webServiceProvider) {
    return new ServiceFragmentPresenter_Factory(contextProvider, iViewProvider, locationManagerProvider, webServiceProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a presenter without wrapping them
   * in providers.
   */
  public static ServiceFragmentPresenter newServiceFragmentPresenter(Context context,
      IServiceFragmentView iView, LocationManager locationManager, WebService webService) {
    return new ServiceFragmentPresenter(context, iView, locationManager, webService);
  }
}
