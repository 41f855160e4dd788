/*
 * Builds CarwashGasFragmentPresenter objects for Dagger from four providers: a Context, the view,
 * a LocationManager and a WebService. The constructor and create() only store the providers and
 * resolve nothing. get() resolves all four on each call and hands them to
 * newCarwashGasFragmentPresenter, so every call returns a new presenter, while the dependencies
 * are only as shared as their providers make them. The view interface is imported from the
 * home.carwashgas package, not from this one.
 */
package com.miretra.octane.main.home.carwash.carwashgas;

import android.content.Context;

import com.miretra.octane.main.home.carwashgas.ICarwashGasFragmentView;
import com.miretra.octane.managers.LocationManager;
import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarwashGasFragmentPresenter_Factory implements Factory<CarwashGasFragmentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ICarwashGasFragmentView> iViewProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<WebService> webServiceProvider;

  /**
   * Only stores the providers; no dependency is requested until get() runs.
   */
  public CarwashGasFragmentPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<ICarwashGasFragmentView> iViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.iViewProvider = iViewProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public CarwashGasFragmentPresenter get() {
    // Passes the values in constructor order (context, view, location manager, web service) and
    // routes through the static builder, so both paths construct presenters the same way.
    return newCarwashGasFragmentPresenter(contextProvider.get(), iViewProvider.get(), locationManagerProvider.get(), webServiceProvider.get());
  }

  public static CarwashGasFragmentPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<ICarwashGasFragmentView> iViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<WebService> webServiceProvider) {
    return new CarwashGasFragmentPresenter_Factory(contextProvider, iViewProvider, locationManagerProvider, webServiceProvider);
  }

  /**
   * Builds the presenter from values the caller already holds, skipping the providers entirely.
   */
  public static CarwashGasFragmentPresenter newCarwashGasFragmentPresenter(Context context,
      ICarwashGasFragmentView iView, LocationManager locationManager, WebService webService) {
    return new CarwashGasFragmentPresenter(context, iView, locationManager, webService);
  }
}
