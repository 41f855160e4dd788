/*
 * Registers FleetCodeActivity with dagger.android through a subcomponent that installs MoreModule,
 * keyed by the activity class.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.more.MoreModule;
import com.miretra.octane.main.more.fleetcode.FleetCodeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_GetFleetCodeActivityInjector.FleetCodeActivitySubcomponent.class
)
public abstract class ActivityProvider_GetFleetCodeActivityInjector {
  private ActivityProvider_GetFleetCodeActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(FleetCodeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FleetCodeActivitySubcomponent.Builder builder);

  /**
   * MoreModule is also installed by the fleet-code manage screen's subcomponent, yet each activity
   * receives its own subcomponent built from that module.
   */
  @Subcomponent(modules = MoreModule.class)
  public interface FleetCodeActivitySubcomponent extends AndroidInjector<FleetCodeActivity> {
    /**
     * The builder seeds the FleetCodeActivity instance into the graph.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FleetCodeActivity> {}
  }
}
