/*
 * Supplies a GasTypeBottomSheetFragment with its presenter. The injector keeps a presenter
 * provider, and each injectMembers call pulls one presenter from it. That presenter is forwarded
 * to the shared base bottom-sheet injector.
 */
package com.miretra.octane.main.filter.typebottomsheet.gas;

import com.miretra.octane.main.base.BaseMVPBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GasTypeBottomSheetFragment_MembersInjector implements MembersInjector<GasTypeBottomSheetFragment> {
  private final Provider<GasTypeBottomSheetPresenter> mPresenterProvider;

  public GasTypeBottomSheetFragment_MembersInjector(
      Provider<GasTypeBottomSheetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GasTypeBottomSheetFragment> create(
      Provider<GasTypeBottomSheetPresenter> mPresenterProvider) {
    return new GasTypeBottomSheetFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GasTypeBottomSheetFragment instance) {
    BaseMVPBottomSheetDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
