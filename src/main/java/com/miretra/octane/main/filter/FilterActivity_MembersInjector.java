/*
 * Fills the injectable members of a FilterActivity. It draws a fragment DispatchingAndroidInjector
 * and a FilterPresenter from two providers and passes them to the static inject methods of
 * BaseMVPActivity_MembersInjector. Both providers are resolved again on every injectMembers call,
 * not once when the injector is built.
 */
package com.miretra.octane.main.filter;

import androidx.fragment.app.Fragment;

import com.miretra.octane.main.base.BaseMVPActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  private final Provider<FilterPresenter> mPresenterProvider;

  public FilterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<FilterPresenter> mPresenterProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Only captures the providers; no presenter exists until an activity is injected.
   */
  public static MembersInjector<FilterActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<FilterPresenter> mPresenterProvider) {
    return new FilterActivity_MembersInjector(
        fragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // The dispatcher is set first and the presenter second. Each provider's get is called once per
    // injection.
    BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
