/*
 * Gives a GasBrandBottomSheetFragment its presenter. The injector holds a presenter provider and
 * fetches nothing until injectMembers runs. Each injection then takes one presenter from the
 * provider and passes it to the shared base bottom-sheet injector.
 */
package com.miretra.octane.main.filter.typebottomsheet.brand;

import com.miretra.octane.main.base.BaseMVPBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GasBrandBottomSheetFragment_MembersInjector implements MembersInjector<GasBrandBottomSheetFragment> {
  private final Provider<GasBrandBottomSheetPresenter> mPresenterProvider;

  public GasBrandBottomSheetFragment_MembersInjector(
      Provider<GasBrandBottomSheetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GasBrandBottomSheetFragment> create(
      Provider<GasBrandBottomSheetPresenter> mPresenterProvider) {
    return new GasBrandBottomSheetFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GasBrandBottomSheetFragment instance) {
    BaseMVPBottomSheetDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
