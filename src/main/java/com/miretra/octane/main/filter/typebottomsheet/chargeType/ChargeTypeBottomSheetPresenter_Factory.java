/*
 * Creates ChargeTypeBottomSheetPresenter instances by combining a provider of the sheet's view
 * interface with a WebService provider. The static create bundles the providers into a reusable
 * factory. The static newChargeTypeBottomSheetPresenter builds one directly when both dependencies
 * are already in hand.
 */
package com.miretra.octane.main.filter.typebottomsheet.chargeType;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChargeTypeBottomSheetPresenter_Factory
    implements Factory<ChargeTypeBottomSheetPresenter> {
  private final Provider<IChargeTypeBottomSheetView> iViewProvider;

  private final Provider<WebService> webServiceProvider;

  public ChargeTypeBottomSheetPresenter_Factory(
      Provider<IChargeTypeBottomSheetView> iViewProvider,
      Provider<WebService> webServiceProvider) {
    this.iViewProvider = iViewProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ChargeTypeBottomSheetPresenter get() {
    return new ChargeTypeBottomSheetPresenter(iViewProvider.get(), webServiceProvider.get());
  }

  public static ChargeTypeBottomSheetPresenter_Factory create(
      Provider<IChargeTypeBottomSheetView> iViewProvider,
      Provider<WebService> webServiceProvider) {
    return new ChargeTypeBottomSheetPresenter_Factory(iViewProvider, webServiceProvider);
  }

  /**
   * Avoids the providers altogether and builds from values the caller supplies.
   */
  public static ChargeTypeBottomSheetPresenter newChargeTypeBottomSheetPresenter(
      IChargeTypeBottomSheetView iView, WebService webService) {
    return new ChargeTypeBottomSheetPresenter(iView, webService);
  }
}
