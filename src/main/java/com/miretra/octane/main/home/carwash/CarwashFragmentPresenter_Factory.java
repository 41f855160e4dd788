/*
 * Builds CarwashFragmentPresenter objects from four providers: context, view, location manager and
 * web service. get() draws a fresh value from each provider on every call and constructs a new
 * presenter. create bundles the providers into a factory. newCarwashFragmentPresenter takes ready
 * values instead.
 */
package com.miretra.octane.main.home.carwash;

import android.content.Context;

import com.miretra.octane.managers.LocationManager;
import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarwashFragmentPresenter_Factory implements Factory<CarwashFragmentPresenter> {
  private final Provider<Context> contextProvider;

  /**
   * The view is resolved through a provider like the other dependencies. The graph that owns this
   * factory must therefore bind an ICarwashFragmentView.
   */
  private final Provider<ICarwashFragmentView> iViewProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<WebService> webServiceProvider;

  public CarwashFragmentPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<ICarwashFragmentView> iViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.iViewProvider = iViewProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public CarwashFragmentPresenter get() {
    // The argument order is context, view, location manager, web service. Changing the
    // constructor's parameter order requires changing this call and newCarwashFragmentPresenter
    // together.
    return new CarwashFragmentPresenter(
        contextProvider.get(),
        iViewProvider.get(),
        locationManagerProvider.get(),
        webServiceProvider.get());
  }

  public static CarwashFragmentPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<ICarwashFragmentView> iViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<WebService> webServiceProvider) {
    return new CarwashFragmentPresenter_Factory(
        contextProvider, iViewProvider, locationManagerProvider, webServiceProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller decides whether the arguments are shared or
   * new.
   */
  public static CarwashFragmentPresenter newCarwashFragmentPresenter(
      Context context,
      ICarwashFragmentView iView,
      LocationManager locationManager,
      WebService webService) {
    return new CarwashFragmentPresenter(context, iView, locationManager, webService);
  }
}
