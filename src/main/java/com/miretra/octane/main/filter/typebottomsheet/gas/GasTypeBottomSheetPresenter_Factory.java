/*
 * Produces GasTypeBottomSheetPresenter objects from a provider of the view interface and a
 * provider of the WebService. The create method packages both providers into a factory whose get()
 * resolves them on demand. The static builder serves callers that already have a view and web
 * service.
 */
package com.miretra.octane.main.filter.typebottomsheet.gas;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasTypeBottomSheetPresenter_Factory implements Factory<GasTypeBottomSheetPresenter> {
  private final Provider<IGasTypeBottomSheetView> iViewProvider;

  private final Provider<WebService> webServiceProvider;

  public GasTypeBottomSheetPresenter_Factory(Provider<IGasTypeBottomSheetView> iViewProvider,
      Provider<WebService> webServiceProvider) {
    this.iViewProvider = iViewProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public GasTypeBottomSheetPresenter get() {
    return new GasTypeBottomSheetPresenter(iViewProvider.get(), webServiceProvider.get());
  }

  public static GasTypeBottomSheetPresenter_Factory create(
      Provider<IGasTypeBottomSheetView> iViewProvider, Provider<WebService> webServiceProvider) {
    return new GasTypeBottomSheetPresenter_Factory(iViewProvider, webServiceProvider);
  }

  /**
   * Builds from direct arguments rather than the stored providers.
   */
  public static GasTypeBottomSheetPresenter newGasTypeBottomSheetPresenter(
      IGasTypeBottomSheetView iView, WebService webService) {
    return new GasTypeBottomSheetPresenter(iView, webService);
  }
}
