/*
 * Creates a fresh BenefitsCardPresenter on every get() call, supplying a member data source and a
 * scheduler provider taken from the providers given at construction.
 */
package com.renrivio.user.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.member.MemberDataSource;

import javax.inject.Provider;

public final class BenefitsCardPresenter_Factory implements Provider {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<BaseSchedulerProvider> baseSchedulerProvider;

  public BenefitsCardPresenter_Factory(
      Provider<MemberDataSource> memberDataSourceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  @Override
  public Object get() {
    // Both providers are asked again on each call, so presenters share objects only if those
    // providers hand back the same ones.
    return new BenefitsCardPresenter(memberDataSourceProvider.get(), baseSchedulerProvider.get());
  }
}
