/*
 * Supplies FleetCodePresenter objects. Each get() pulls a context, an IFleetCodeActivityView and a
 * WebService from the stored providers and builds a new presenter through the static
 * newFleetCodePresenter, so no instance is kept between calls.
 */
package com.miretra.octane.main.more.fleetcode;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FleetCodePresenter_Factory implements Factory<FleetCodePresenter> {
  private final Provider<Context> contextProvider;

  /**
   * Typed to IFleetCodeActivityView, distinct from the manage screen's view type, so this factory
   * cannot be handed the other screen's view.
   */
  private final Provider<IFleetCodeActivityView> iViewProvider;

  private final Provider<WebService> webServiceProvider;

  public FleetCodePresenter_Factory(Provider<Context> contextProvider,
      Provider<IFleetCodeActivityView> iViewProvider, Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.iViewProvider = iViewProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public FleetCodePresenter get() {
    return newFleetCodePresenter(contextProvider.get(), iViewProvider.get(), webServiceProvider.get());
  }

  /**
   * Providers are kept, not resolved, so the order in which their dependencies become available
   * does not matter here.
   */
  public static FleetCodePresenter_Factory create(Provider<Context> contextProvider,
      Provider<IFleetCodeActivityView> iViewProvider, Provider<WebService> webServiceProvider) {
    return new FleetCodePresenter_Factory(contextProvider, iViewProvider, webServiceProvider);
  }

  public static FleetCodePresenter newFleetCodePresenter(Context context, IFleetCodeActivityView iView,
      WebService webService) {
    return new FleetCodePresenter(context, iView, webService);
  }
}
