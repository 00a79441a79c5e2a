/*
 * Creates a new VehicleInfoSelectorPresenter on each get(), combining the RSA data source and the
 * scheduler provider that are fetched at call time.
 */
package com.renrivio.rsa.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.rsa.RsaDataSource;

import javax.inject.Provider;

public final class VehicleInfoSelectorPresenter_Factory implements Provider {
  public final Provider<RsaDataSource> rsaProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public VehicleInfoSelectorPresenter_Factory(Provider<RsaDataSource> rsaProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.rsaProvider = rsaProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The RSA source precedes the scheduler, which matches the constructor's parameter order. Each
   * call returns a separate presenter.
   */
  @Override
  public Object get() {
    return new VehicleInfoSelectorPresenter(rsaProvider.get(), schedulerProvider.get());
  }
}
