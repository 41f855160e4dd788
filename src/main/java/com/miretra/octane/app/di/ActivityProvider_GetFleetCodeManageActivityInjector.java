/*
 * Gives FleetCodeManageActivity an injection subcomponent built from MoreModule and adds its
 * builder to the injector-factory map under FleetCodeManageActivity.class.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.more.MoreModule;
import com.miretra.octane.main.more.fleetcode.FleetCodeManageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_GetFleetCodeManageActivityInjector.FleetCodeManageActivitySubcomponent.class
)
public abstract class ActivityProvider_GetFleetCodeManageActivityInjector {
  private ActivityProvider_GetFleetCodeManageActivityInjector() {}

  /**
   * The class key must match the activity exactly: the dispatcher looks up the runtime class of
   * the instance, so a subclass of FleetCodeManageActivity would not find this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(FleetCodeManageActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FleetCodeManageActivitySubcomponent.Builder builder);

  @Subcomponent(modules = MoreModule.class)
  public interface FleetCodeManageActivitySubcomponent extends AndroidInjector<FleetCodeManageActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FleetCodeManageActivity> {}
  }
}
