/*
 * Builds MoreFragmentPresenter objects for Dagger from only two providers, a Context and a
 * WebService, with no view or location dependency. get() resolves both on each call and constructs
 * a new presenter, while create() and the constructor just store the providers.
 */
package com.miretra.octane.main.home.more;

import android.content.Context;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreFragmentPresenter_Factory implements Factory<MoreFragmentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WebService> webServiceProvider;

  public MoreFragmentPresenter_Factory(
      Provider<Context> contextProvider, Provider<WebService> webServiceProvider) {
    this.contextProvider = contextProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public MoreFragmentPresenter get() {
    // Argument order is context, then web service, matching newMoreFragmentPresenter.
    return new MoreFragmentPresenter(contextProvider.get(), webServiceProvider.get());
  }

  /**
   * Wraps the two providers without resolving them.
   */
  public static MoreFragmentPresenter_Factory create(
      Provider<Context> contextProvider, Provider<WebService> webServiceProvider) {
    return new MoreFragmentPresenter_Factory(contextProvider, webServiceProvider);
  }

  /** Proxies {@link MoreFragmentPresenter#MoreFragmentPresenter(Context, WebService)}. */
  public static MoreFragmentPresenter newMoreFragmentPresenter(
      Context context, WebService webService) {
    return new MoreFragmentPresenter(context, webService);
  }
}
