/*
 * Sets the injected presenter on BaseMVPBottomSheetDialogFragment by assigning the field directly.
 * It takes one value from the provider for each injectMembers call. The static injectMPresenter
 * lets a caller set the field without a provider.
 */
package com.miretra.octane.main.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPBottomSheetDialogFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMVPBottomSheetDialogFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMVPBottomSheetDialogFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMVPBottomSheetDialogFragment<T>>
      create(Provider<T> mPresenterProvider) {
    return new BaseMVPBottomSheetDialogFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPBottomSheetDialogFragment<T> instance) {
    // Whether each call gets a new or a shared presenter depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseMVPBottomSheetDialogFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
