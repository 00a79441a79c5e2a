/*
 * Builds a new RequestDetailPresenter on every get() from four providers: app config, RSA, member
 * and schedulers. Each of them is resolved only at the moment get() runs.
 */
package com.renrivio.rsa.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.appconfig.AppConfigDataSource;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.rsa.RsaDataSource;

import javax.inject.Provider;

public final class RequestDetailPresenter_Factory implements Provider {
  public final Provider<AppConfigDataSource> appConfigProvider;

  public final Provider<RsaDataSource> rsaProvider;

  public final Provider<MemberDataSource> memberProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * The constructor only stores the providers and calls none of them, so the factory can be built
   * before any of its dependencies exist.
   */
  public RequestDetailPresenter_Factory(Provider<AppConfigDataSource> appConfigProvider,
      Provider<RsaDataSource> rsaProvider, Provider<MemberDataSource> memberProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.appConfigProvider = appConfigProvider;
    this.rsaProvider = rsaProvider;
    this.memberProvider = memberProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The arguments follow field order, with config, RSA, member and scheduler, which matches the
   * presenter constructor. Each call yields a separate presenter.
   */
  @Override
  public Object get() {
    return new RequestDetailPresenter(appConfigProvider.get(), rsaProvider.get(), memberProvider.get(), schedulerProvider.get());
  }
}
