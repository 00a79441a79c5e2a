/*
 * Builds a new TrackPatrolPresenter on every get() from RSA, member and scheduler providers, which
 * are resolved only when get() is called.
 */
package com.renrivio.rsa.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.rsa.RsaDataSource;

import javax.inject.Provider;

public final class TrackPatrolPresenter_Factory implements Provider {
  public final Provider<RsaDataSource> rsaProvider;

  public final Provider<MemberDataSource> memberProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public TrackPatrolPresenter_Factory(Provider<RsaDataSource> rsaProvider,
      Provider<MemberDataSource> memberProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.rsaProvider = rsaProvider;
    this.memberProvider = memberProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The scheduler is passed first, then the member source, then the RSA source. This is the
   * reverse of the field order and follows the presenter constructor.
   */
  @Override
  public Object get() {
    return new TrackPatrolPresenter(schedulerProvider.get(), memberProvider.get(), rsaProvider.get());
  }
}
