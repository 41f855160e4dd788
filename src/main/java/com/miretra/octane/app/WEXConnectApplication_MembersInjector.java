/*
 * Sets the application's activity injector field from a Dagger provider; injectMembers fetches a
 * value from the provider on each call and passes it to the static setter.
 */
package com.miretra.octane.app;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WEXConnectApplication_MembersInjector implements MembersInjector<WEXConnectApplication> {
  // Supplies the DispatchingAndroidInjector that injectMembers writes into the application.
  private final Provider<DispatchingAndroidInjector<Activity>> mActivityAndroidInjectorProvider;

  public WEXConnectApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> mActivityAndroidInjectorProvider) {
    this.mActivityAndroidInjectorProvider = mActivityAndroidInjectorProvider;
  }

  // Does the same as the constructor and serves as the static factory entry point.
  public static MembersInjector<WEXConnectApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> mActivityAndroidInjectorProvider) {
    return new WEXConnectApplication_MembersInjector(mActivityAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(WEXConnectApplication instance) {
    injectMActivityAndroidInjector(instance, mActivityAndroidInjectorProvider.get());
  }

  // Writes the field directly, which compiles because the field is package-private and this class
  // shares its package.
  public static void injectMActivityAndroidInjector(WEXConnectApplication instance,
      DispatchingAndroidInjector<Activity> mActivityAndroidInjector) {
    instance.mActivityAndroidInjector = mActivityAndroidInjector;
  }
}
