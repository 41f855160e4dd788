/*
 * Fills the two injected fields of BaseMVPActivity from providers: the fragment injector and the
 * presenter. injectMembers takes one value from each provider per call and assigns it straight to
 * the field. This works because the class sits in the activity's package, which gives it access to
 * the package-private and protected fields. The static inject methods let a caller set either
 * field on its own.
 */
package com.miretra.octane.main.base;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseMVPActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMVPActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  private final Provider<T> mPresenterProvider;

  public BaseMVPActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<T> mPresenterProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMVPActivity<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<T> mPresenterProvider) {
    return new BaseMVPActivity_MembersInjector<T>(
        fragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPActivity<T> instance) {
    // The fragment injector is assigned before the presenter. Whether get() returns a new or a
    // shared instance depends on the provider's scope.
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectFragmentDispatchingAndroidInjector(
      BaseMVPActivity<T> instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseMVPActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
