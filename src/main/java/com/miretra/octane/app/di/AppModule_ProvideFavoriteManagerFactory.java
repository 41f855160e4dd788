/*
 * Wraps AppModule.provideFavoriteManager as a Dagger Factory: create stores the module, get
 * forwards to the static proxy, and the proxy rejects a null return. This class keeps no copy of
 * the result, so each get calls the module again.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.managers.FavoriteManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFavoriteManagerFactory implements Factory<FavoriteManager> {
  private final AppModule module;

  public AppModule_ProvideFavoriteManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FavoriteManager get() {
    return proxyProvideFavoriteManager(module);
  }

  public static AppModule_ProvideFavoriteManagerFactory create(AppModule module) {
    return new AppModule_ProvideFavoriteManagerFactory(module);
  }

  public static FavoriteManager proxyProvideFavoriteManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideFavoriteManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
