/*
 * Produces a LoginPresenter for each get call, resolving the member data source provider at that
 * time so the presenter receives whatever that provider currently returns.
 */
package com.renrivio.login.presenter;

import com.renrivio.repo.member.MemberDataSource;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Provider<LoginPresenter> {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public LoginPresenter_Factory(Provider<MemberDataSource> memberDataSourceProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(memberDataSourceProvider.get());
  }

}
