/*
 * Assembles ServiceBrandBottomSheetPresenter instances from a provider of the view interface and a
 * WebService provider. The create method bundles the providers into a factory, and get() resolves
 * both and constructs the presenter each time it is asked. The static builder offers the same
 * construction from values the caller already holds.
 */
package com.miretra.octane.main.filter.typebottomsheet.servicebrand;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceBrandBottomSheetPresenter_Factory implements Factory<ServiceBrandBottomSheetPresenter> {
  private final Provider<IServiceBrandBottomSheetView> iViewProvider;

  private final Provider<WebService> webServiceProvider;

  public ServiceBrandBottomSheetPresenter_Factory(Provider<IServiceBrandBottomSheetView> iViewProvider,
      Provider<WebService> webServiceProvider) {
    this.iViewProvider = iViewProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ServiceBrandBottomSheetPresenter get() {
    return new ServiceBrandBottomSheetPresenter(iViewProvider.get(), webServiceProvider.get());
  }

  public static ServiceBrandBottomSheetPresenter_Factory create(
      Provider<IServiceBrandBottomSheetView> iViewProvider,
      Provider<WebService> webServiceProvider) {
    return new ServiceBrandBottomSheetPresenter_Factory(iViewProvider, webServiceProvider);
  }

  /**
   * Bypasses the providers and builds straight from the given view and web service.
   */
  public static ServiceBrandBottomSheetPresenter newServiceBrandBottomSheetPresenter(
      IServiceBrandBottomSheetView iView, WebService webService) {
    return new ServiceBrandBottomSheetPresenter(iView, webService);
  }
}
