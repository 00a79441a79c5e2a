/*
 * Builds a new RsaServicePresenter on every get() from RSA, member and scheduler providers, which
 * are resolved lazily when get() runs.
 */
package com.renrivio.rsa.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.rsa.RsaDataSource;

import javax.inject.Provider;

public final class RsaServicePresenter_Factory implements Provider {
  public final Provider<RsaDataSource> rsaProvider;

  public final Provider<MemberDataSource> memberProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public RsaServicePresenter_Factory(Provider<RsaDataSource> rsaProvider,
      Provider<MemberDataSource> memberProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.rsaProvider = rsaProvider;
    this.memberProvider = memberProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The arguments go in reverse of field order: scheduler, member, RSA. This matches the presenter
   * constructor, so keep it aligned when editing either side.
   */
  @Override
  public Object get() {
    return new RsaServicePresenter(schedulerProvider.get(), memberProvider.get(), rsaProvider.get());
  }
}
