/*
 * Injects a MoreFragment by requesting a presenter from the provider and delegating the assignment
 * to BaseMVPFragment_MembersInjector.injectMPresenter.
 */
package com.miretra.octane.main.home.more;

import com.miretra.octane.main.base.BaseMVPFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<MoreFragmentPresenter> mPresenterProvider;

  public MoreFragment_MembersInjector(Provider<MoreFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<MoreFragmentPresenter> mPresenterProvider) {
    return new MoreFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // The provider is called on each injection, so injecting one fragment twice requests two
    // presenters.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
