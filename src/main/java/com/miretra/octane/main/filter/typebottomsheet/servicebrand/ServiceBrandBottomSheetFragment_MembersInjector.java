/*
 * Injects a presenter into a ServiceBrandBottomSheetFragment. The constructor only stores the
 * presenter provider. Later, injectMembers fetches one presenter from it and delegates the
 * assignment to the shared base bottom-sheet injector.
 */
package com.miretra.octane.main.filter.typebottomsheet.servicebrand;

import com.miretra.octane.main.base.BaseMVPBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceBrandBottomSheetFragment_MembersInjector
    implements MembersInjector<ServiceBrandBottomSheetFragment> {
  private final Provider<ServiceBrandBottomSheetPresenter> mPresenterProvider;

  public ServiceBrandBottomSheetFragment_MembersInjector(
      Provider<ServiceBrandBottomSheetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceBrandBottomSheetFragment> create(
      Provider<ServiceBrandBottomSheetPresenter> mPresenterProvider) {
    return new ServiceBrandBottomSheetFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceBrandBottomSheetFragment instance) {
    BaseMVPBottomSheetDialogFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
