/*
 * Creates a new JobDetailsPresenter on each get(), resolving the RSA data source and the scheduler
 * provider at call time.
 */
package com.renrivio.rsa.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.rsa.RsaDataSource;

import javax.inject.Provider;

public final class JobDetailsPresenter_Factory implements Provider {
  public final Provider<RsaDataSource> rsaProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public JobDetailsPresenter_Factory(Provider<RsaDataSource> rsaProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.rsaProvider = rsaProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The RSA source comes before the scheduler here, which matches this constructor's parameter
   * order. Other presenters in this package put the scheduler first.
   */
  @Override
  public Object get() {
    return new JobDetailsPresenter(rsaProvider.get(), schedulerProvider.get());
  }
}
