/*
 * Registers FavoriteActivity with the dispatching injector through a subcomponent that installs
 * FavoriteModule.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.favorite.FavoriteActivity;
import com.miretra.octane.main.favorite.FavoriteModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The module and subcomponent are named after the provider method favoriteListActivityInjector,
 * while the map key and the injected type are FavoriteActivity.
 */
@Module(
  subcomponents = ActivityProvider_FavoriteListActivityInjector.FavoriteActivitySubcomponent.class
)
public abstract class ActivityProvider_FavoriteListActivityInjector {
  private ActivityProvider_FavoriteListActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(FavoriteActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoriteActivitySubcomponent.Builder builder);

  /**
   * FavoriteModule bindings are visible only inside this subcomponent, not to the application
   * component.
   */
  @Subcomponent(modules = FavoriteModule.class)
  public interface FavoriteActivitySubcomponent extends AndroidInjector<FavoriteActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FavoriteActivity> {}
  }
}
