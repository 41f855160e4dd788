/*
 * Sets up injection for FilterActivity with a subcomponent that combines FilterModule and
 * FilterTypeBottomSheetFragmentProvider, and binds its builder under FilterActivity.class.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.filter.FilterActivity;
import com.miretra.octane.main.filter.FilterModule;
import com.miretra.octane.main.filter.typebottomsheet.FilterTypeBottomSheetFragmentProvider;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_GetFilterActivityInjector.FilterActivitySubcomponent.class
)
public abstract class ActivityProvider_GetFilterActivityInjector {
  /**
   * Never constructed; the class exists only to carry Dagger annotations.
   */
  private ActivityProvider_GetFilterActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(FilterActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FilterActivitySubcomponent.Builder builder);

  /**
   * Modules listed here share one subcomponent, so bindings from
   * FilterTypeBottomSheetFragmentProvider can depend on FilterModule bindings and on the seeded
   * FilterActivity.
   */
  @Subcomponent(modules = {
      FilterModule.class,
      FilterTypeBottomSheetFragmentProvider.class
  })
  public interface FilterActivitySubcomponent extends AndroidInjector<FilterActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilterActivity> {}
  }
}
