/*
 * Supplies MobileLoginPresenter objects whose member data source and scheduler come from providers
 * kept at construction and queried lazily in get.
 */
package com.renrivio.login.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.member.MemberDataSource;

import javax.inject.Provider;

public final class MobileLoginPresenter_Factory implements Provider<MobileLoginPresenter> {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public MobileLoginPresenter_Factory(Provider<MemberDataSource> memberDataSourceProvider,
                                      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MobileLoginPresenter get() {
    // Each call builds a new presenter, with the member data source passed ahead of the scheduler
    // to fit the constructor's parameter order.
    return new MobileLoginPresenter(memberDataSourceProvider.get(), schedulerProvider.get());
  }

}
