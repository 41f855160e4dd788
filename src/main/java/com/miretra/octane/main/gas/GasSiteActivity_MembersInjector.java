/*
 * Sets the injectable fields of a GasSiteActivity that already exists. The two providers passed in
 * at construction or through create are stored unchanged. injectMembers asks each provider for a
 * value and passes it to a static helper on BaseMVPActivity_MembersInjector. No field of the
 * activity is written directly by this class.
 */
package com.miretra.octane.main.gas;

import androidx.fragment.app.Fragment;

import com.miretra.octane.main.base.BaseMVPActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GasSiteActivity_MembersInjector implements MembersInjector<GasSiteActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  private final Provider<GasSitePresenter> mPresenterProvider;

  public GasSiteActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<GasSitePresenter> mPresenterProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GasSiteActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<GasSitePresenter> mPresenterProvider) {
    return new GasSiteActivity_MembersInjector(
        fragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(GasSiteActivity instance) {
    // The fragment injector comes first and the presenter second. Whether get() returns a shared
    // or a fresh object depends on how the provider was bound. This class keeps no copy between
    // calls.
    BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
    // The presenter is requested on every injection, so injecting two activities calls
    // mPresenterProvider.get() twice.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
