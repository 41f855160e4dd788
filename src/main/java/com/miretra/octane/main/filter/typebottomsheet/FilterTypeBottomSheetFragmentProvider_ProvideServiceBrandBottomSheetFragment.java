/*
 * Registers a per-fragment injector for ServiceBrandBottomSheetFragment. The subcomponent's
 * Builder is bound into the dagger.android injector-factory map under the fragment's class key, so
 * a DispatchingAndroidInjector can find it when that fragment is injected.
 */
package com.miretra.octane.main.filter.typebottomsheet;

import com.miretra.octane.main.filter.FilterModule;
import com.miretra.octane.main.filter.typebottomsheet.servicebrand.ServiceBrandBottomSheetFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FilterTypeBottomSheetFragmentProvider_ProvideServiceBrandBottomSheetFragment.ServiceBrandBottomSheetFragmentSubcomponent.class)
public abstract class
    FilterTypeBottomSheetFragmentProvider_ProvideServiceBrandBottomSheetFragment {

  /**
   * Private, since the module is only read for its abstract binding and is never instantiated.
   */
  private
      FilterTypeBottomSheetFragmentProvider_ProvideServiceBrandBottomSheetFragment() {}

  /**
   * Binds the Builder as an AndroidInjector.Factory; the ClassKey must name the exact fragment
   * class that will be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(ServiceBrandBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServiceBrandBottomSheetFragmentSubcomponent.Builder builder);

  /**
   * Pulls in FilterModule, so that module's bindings are visible when this fragment is injected.
   */
  @Subcomponent(modules = FilterModule.class)
  public interface ServiceBrandBottomSheetFragmentSubcomponent extends AndroidInjector<ServiceBrandBottomSheetFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ServiceBrandBottomSheetFragment> {}
  }
}
