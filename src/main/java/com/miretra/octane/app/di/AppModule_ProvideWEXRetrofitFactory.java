/*
 * Dagger Factory for WEXRetrofit that returns whatever AppModule.provideWEXRetrofit gives. The
 * static proxy enforces non-null, and get() re-invokes it each time rather than holding the value.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.network.WEXRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideWEXRetrofitFactory implements Factory<WEXRetrofit> {
  private final AppModule module;

  public AppModule_ProvideWEXRetrofitFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WEXRetrofit get() {
    return proxyProvideWEXRetrofit(module);
  }

  public static AppModule_ProvideWEXRetrofitFactory create(AppModule module) {
    return new AppModule_ProvideWEXRetrofitFactory(module);
  }

  public static WEXRetrofit proxyProvideWEXRetrofit(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideWEXRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
