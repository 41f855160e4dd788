/*
 * Gives a ChargeTypeBottomSheetFragment its presenter. The presenter provider is stored at
 * construction but only queried inside injectMembers. The presenter obtained is handed to the
 * common base bottom-sheet injector.
 */
package com.miretra.octane.main.filter.typebottomsheet.chargeType;

import com.miretra.octane.main.base.BaseMVPBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeTypeBottomSheetFragment_MembersInjector
    implements MembersInjector<ChargeTypeBottomSheetFragment> {
  private final Provider<ChargeTypeBottomSheetPresenter> mPresenterProvider;

  public ChargeTypeBottomSheetFragment_MembersInjector(
      Provider<ChargeTypeBottomSheetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChargeTypeBottomSheetFragment> create(
      Provider<ChargeTypeBottomSheetPresenter> mPresenterProvider) {
    return new ChargeTypeBottomSheetFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChargeTypeBottomSheetFragment instance) {
    BaseMVPBottomSheetDialogFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
