/*
 * Creates a new ExistingVehiclesPresenter on every get() from member, RSA and scheduler providers,
 * which are resolved only when get() runs.
 */
package com.renrivio.rsa.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.rsa.RsaDataSource;

import javax.inject.Provider;

public final class ExistingVehiclesPresenter_Factory implements Provider {
  public final Provider<MemberDataSource> memberProvider;

  public final Provider<RsaDataSource> rsaProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public ExistingVehiclesPresenter_Factory(Provider<MemberDataSource> memberProvider,
      Provider<RsaDataSource> rsaProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
    this.memberProvider = memberProvider;
    this.rsaProvider = rsaProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The argument order differs from the field order: the scheduler comes first, then the member
   * source, then the RSA source. When either this call or the presenter constructor changes, the
   * other must change to match.
   */
  @Override
  public Object get() {
    return new ExistingVehiclesPresenter(schedulerProvider.get(), memberProvider.get(), rsaProvider.get());
  }
}
