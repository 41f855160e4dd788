/*
 * Builds ChargeFragmentPresenter objects for Dagger from providers of a Context, the view, a
 * LocationManager and a WebService. The constructor and create() only keep the providers. get()
 * resolves all four on each call and constructs a new presenter directly.
 * newChargeFragmentPresenter does the same from values already in hand, so the two paths must stay
 * in step if the presenter's constructor changes.
 */
package com.miretra.octane.main.home.charge;

import android.content.Context;

import com.miretra.octane.managers.LocationManager;
import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargeFragmentPresenter_Factory implements Factory<ChargeFragmentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IChargeFragmentView> iViewProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<WebService> webServiceProvider;

  /**
   * Stores the providers without calling them; resolution is deferred to get().
   */
  public ChargeFragmentPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<IChargeFragmentView> iViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.iViewProvider = iViewProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ChargeFragmentPresenter get() {
    // Constructs the presenter inline rather than through newChargeFragmentPresenter. The argument
    // order here must match the constructor: context, view, location manager, web service.
    return new ChargeFragmentPresenter(
        contextProvider.get(), iViewProvider.get(), locationManagerProvider.get(), webServiceProvider.get());
  }

  /**
   * Static entry point with the same argument order as the constructor.
   */
  public static ChargeFragmentPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<IChargeFragmentView> iViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<WebService> webServiceProvider) {
    return new ChargeFragmentPresenter_Factory(
        contextProvider, iViewProvider, locationManagerProvider, webServiceProvider);
  }

  /** Proxies {@link ChargeFragmentPresenter#ChargeFragmentPresenter(Context, IChargeFragmentView, LocationManager, WebService)}. */
  public static ChargeFragmentPresenter newChargeFragmentPresenter(
      Context context,
      IChargeFragmentView iView,
      LocationManager locationManager,
      WebService webService) {
    return new ChargeFragmentPresenter(context, iView, locationManager, webService);
  }
}
