/*
 * Builds ServiceTypeBottomSheetPresenter objects from two providers, one for the sheet's view
 * interface and one for the WebService. The create method wraps both providers into a factory
 * whose get() pulls values lazily. The static builder creates a presenter at once when the caller
 * already has both dependencies.
 */
package com.miretra.octane.main.filter.typebottomsheet.servicetype;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceTypeBottomSheetPresenter_Factory implements Factory<ServiceTypeBottomSheetPresenter> {
  private final Provider<IServiceTypeBottomSheetView> iViewProvider;

  private final Provider<WebService> webServiceProvider;

  public ServiceTypeBottomSheetPresenter_Factory(Provider<IServiceTypeBottomSheetView> iViewProvider,
      Provider<WebService> webServiceProvider) {
    this.iViewProvider = iViewProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ServiceTypeBottomSheetPresenter get() {
    return new ServiceTypeBottomSheetPresenter(iViewProvider.get(), webServiceProvider.get());
  }

  public static ServiceTypeBottomSheetPresenter_Factory create(
      Provider<IServiceTypeBottomSheetView> iViewProvider,
      Provider<WebService> webServiceProvider) {
    return new ServiceTypeBottomSheetPresenter_Factory(iViewProvider, webServiceProvider);
  }

  /**
   * Skips the providers and works directly from the arguments passed in.
   */
  public static ServiceTypeBottomSheetPresenter newServiceTypeBottomSheetPresenter(
      IServiceTypeBottomSheetView iView, WebService webService) {
    return new ServiceTypeBottomSheetPresenter(iView, webService);
  }
}
