/*
 * Dagger Factory for the LocationManager from AppModule. get() passes the stored module to the
 * static proxy, which can also be called directly with any module instance.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.managers.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AppModule module;

  public AppModule_ProvideLocationManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    return proxyProvideLocationManager(module);
  }

  public static AppModule_ProvideLocationManagerFactory create(AppModule module) {
    return new AppModule_ProvideLocationManagerFactory(module);
  }

  /**
   * A null from provideLocationManager becomes a NullPointerException with this message, so
   * consumers never receive null.
   */
  public static LocationManager proxyProvideLocationManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
