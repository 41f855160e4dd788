/*
 * Builds FleetCodeManagePresenter objects on demand. get() reads a context, a view and a
 * WebService from its three providers, in the constructor's parameter order, and passes them to
 * newFleetCodeManagePresenter. That method always calls new, so every get() yields a separate
 * presenter.
 */
package com.miretra.octane.main.more.fleetcode;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FleetCodeManagePresenter_Factory implements Factory<FleetCodeManagePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IFleetCodeManageActivityView> iViewProvider;

  private final Provider<WebService> webServiceProvider;

  public FleetCodeManagePresenter_Factory(Provider<Context> contextProvider,
      Provider<IFleetCodeManageActivityView> iViewProvider,
      Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.iViewProvider = iViewProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public FleetCodeManagePresenter get() {
    return newFleetCodeManagePresenter(contextProvider.get(), iViewProvider.get(), webServiceProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public static FleetCodeManagePresenter_Factory create(Provider<Context> contextProvider,
      Provider<IFleetCodeManageActivityView> iViewProvider,
      Provider<WebService> webServiceProvider) {
    return new FleetCodeManagePresenter_Factory(contextProvider, iViewProvider, webServiceProvider);
  }

  /**
   * Lets callers that already hold the three values build a presenter without going through
   * providers.
   */
  public static FleetCodeManagePresenter newFleetCodeManagePresenter(Context context,
      IFleetCodeManageActivityView iView, WebService webService) {
    return new FleetCodeManagePresenter(context, iView, webService);
  }
}
