/*
 * Builds GasBrandBottomSheetPresenter objects from two providers, one for the sheet's view
 * interface and one for the WebService. The static create wraps the two providers in a factory,
 * and get() draws from them on demand. The static builder serves callers that already hold both
 * values.
 */
package com.miretra.octane.main.filter.typebottomsheet.brand;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasBrandBottomSheetPresenter_Factory implements Factory<GasBrandBottomSheetPresenter> {
  private final Provider<IGasBrandBottomSheetView> iViewProvider;

  private final Provider<WebService> webServiceProvider;

  public GasBrandBottomSheetPresenter_Factory(Provider<IGasBrandBottomSheetView> iViewProvider,
      Provider<WebService> webServiceProvider) {
    this.iViewProvider = iViewProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public GasBrandBottomSheetPresenter get() {
    return new GasBrandBottomSheetPresenter(iViewProvider.get(), webServiceProvider.get());
  }

  public static GasBrandBottomSheetPresenter_Factory create(
      Provider<IGasBrandBottomSheetView> iViewProvider, Provider<WebService> webServiceProvider) {
    return new GasBrandBottomSheetPresenter_Factory(iViewProvider, webServiceProvider);
  }

  /**
   * Skips the providers and builds directly from values the caller already has.
   */
  public static GasBrandBottomSheetPresenter newGasBrandBottomSheetPresenter(
      IGasBrandBottomSheetView iView, WebService webService) {
    return new GasBrandBottomSheetPresenter(iView, webService);
  }
}
