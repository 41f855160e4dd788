/*
 * Registers the injector for ServiceMapActivity: a subcomponent that installs ServiceMapModule,
 * whose builder is bound into the class-keyed factory map.
 */
package com.miretra.octane.app.di;

import com.miretra.octane.main.map.service.ServiceMapActivity;
import com.miretra.octane.main.map.service.ServiceMapModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivityProvider_GetServiceMapActivityInjector.ServiceMapActivitySubcomponent.class
)
public abstract class ActivityProvider_GetServiceMapActivityInjector {
  private ActivityProvider_GetServiceMapActivityInjector() {}

  /**
   * A duplicate ClassKey for ServiceMapActivity in another module would make the Dagger build
   * fail.
   */
  @Binds
  @IntoMap
  @ClassKey(ServiceMapActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServiceMapActivitySubcomponent.Builder builder);

  /**
   * ServiceMapModule bindings resolve only inside this subcomponent, together with whatever the
   * parent application component provides.
   */
  @Subcomponent(modules = ServiceMapModule.class)
  public interface ServiceMapActivitySubcomponent extends AndroidInjector<ServiceMapActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ServiceMapActivity> {}
  }
}
