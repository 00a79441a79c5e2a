/*
 * Supplies MemberLoginPresenter instances built from a member data source and a scheduler
 * provider, both fetched from stored providers only when get is invoked.
 */
package com.renrivio.login.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.member.MemberDataSource;

import javax.inject.Provider;

public final class MemberLoginPresenter_Factory implements Provider<MemberLoginPresenter> {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public MemberLoginPresenter_Factory(Provider<MemberDataSource> memberDataSourceProvider,
                                      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MemberLoginPresenter get() {
    // Each invocation constructs a separate presenter, with the data source first and the
    // scheduler second, as the constructor expects.
    return new MemberLoginPresenter(memberDataSourceProvider.get(), schedulerProvider.get());
  }

}
