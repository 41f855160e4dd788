/*
 * Adds SearchActivity to dagger.android's map of injector factories, backed by a subcomponent that
 * installs SearchModule.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.search.SearchActivity;
import com.miretra.octane.main.search.SearchModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_GetSearchActivityInjector.SearchActivitySubcomponent.class
)
public abstract class ActivityProvider_GetSearchActivityInjector {
  private ActivityProvider_GetSearchActivityInjector() {}

  /**
   * The bound builder acts as the AndroidInjector.Factory: the dispatcher calls it with the
   * SearchActivity, which seeds and builds a fresh subcomponent and then injects the activity.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchActivitySubcomponent.Builder builder);

  @Subcomponent(modules = SearchModule.class)
  public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchActivity> {}
  }
}
