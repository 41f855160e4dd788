/*
 * Writes the package-private mWEXRetrofit field of a WebService from a Provider. Each
 * injectMembers call takes a fresh value from the provider, so whether instances are shared
 * depends on the provider's scope.
 */
package com.miretra.octane.network;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebService_MembersInjector implements MembersInjector<WebService> {
  private final Provider<WEXRetrofit> mWEXRetrofitProvider;

  public WebService_MembersInjector(Provider<WEXRetrofit> mWEXRetrofitProvider) {
    this.mWEXRetrofitProvider = mWEXRetrofitProvider;
  }

  public static MembersInjector<WebService> create(Provider<WEXRetrofit> mWEXRetrofitProvider) {
    return new WebService_MembersInjector(mWEXRetrofitProvider);
  }

  @Override
  public void injectMembers(WebService instance) {
    injectMWEXRetrofit(instance, mWEXRetrofitProvider.get());
  }

  public static void injectMWEXRetrofit(WebService instance, WEXRetrofit mWEXRetrofit) {
    instance.mWEXRetrofit = mWEXRetrofit;
  }
}
