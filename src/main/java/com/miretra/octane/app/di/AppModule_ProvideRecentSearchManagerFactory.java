/*
 * Dagger Factory that returns RecentSearchManager through AppModule.provideRecentSearchManager.
 * Each get goes through the static proxy, which calls the module method on the stored module and
 * throws NullPointerException if it returns null.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.managers.RecentSearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRecentSearchManagerFactory implements Factory<RecentSearchManager> {
  private final AppModule module;

  public AppModule_ProvideRecentSearchManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RecentSearchManager get() {
    return proxyProvideRecentSearchManager(module);
  }

  public static AppModule_ProvideRecentSearchManagerFactory create(AppModule module) {
    return new AppModule_ProvideRecentSearchManagerFactory(module);
  }

  public static RecentSearchManager proxyProvideRecentSearchManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRecentSearchManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
