/*
 * Hands a ServiceTypeBottomSheetFragment its presenter. The injector stores a presenter provider
 * and only consults it inside injectMembers. The presenter obtained there is passed on to the
 * common base bottom-sheet injector.
 */
package com.miretra.octane.main.filter.typebottomsheet.servicetype;

import com.miretra.octane.main.base.BaseMVPBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceTypeBottomSheetFragment_MembersInjector
    implements MembersInjector<ServiceTypeBottomSheetFragment> {
  private final Provider<ServiceTypeBottomSheetPresenter> mPresenterProvider;

  public ServiceTypeBottomSheetFragment_MembersInjector(
      Provider<ServiceTypeBottomSheetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceTypeBottomSheetFragment> create(
      Provider<ServiceTypeBottomSheetPresenter> mPresenterProvider) {
    return new ServiceTypeBottomSheetFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceTypeBottomSheetFragment instance) {
    BaseMVPBottomSheetDialogFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
