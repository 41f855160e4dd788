/*
 * Dagger Factory that yields the WebService from AppModule.provideAPI. Both get() and the static
 * proxy go through the module method, and a null result throws NullPointerException with the
 * non-@Nullable message instead of reaching the caller.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.network.WebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAPIFactory implements Factory<WebService> {
  private final AppModule module;

  public AppModule_ProvideAPIFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WebService get() {
    return proxyProvideAPI(module);
  }

  public static AppModule_ProvideAPIFactory create(AppModule module) {
    return new AppModule_ProvideAPIFactory(module);
  }

  public static WebService proxyProvideAPI(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
