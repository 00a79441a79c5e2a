/*
 * Each get() call builds a new NrmaWebViewPresenter from the member data source supplied by the
 * provider given at construction.
 */
package com.renrivio.web.presenter;

import com.renrivio.repo.member.MemberDataSource;

import javax.inject.Provider;

public final class NrmaWebViewPresenter_Factory implements Provider {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public NrmaWebViewPresenter_Factory(Provider<MemberDataSource> memberDataSourceProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
  }

  @Override
  public Object get() {
    // The provider is asked again on every call.
    return new NrmaWebViewPresenter(memberDataSourceProvider.get());
  }
}
