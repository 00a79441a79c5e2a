/*
 * Builds a new NewRequestPresenter on every get() from app-config, RSA and scheduler providers,
 * each of which is resolved only when get() is called.
 */
package com.renrivio.rsa.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.appconfig.AppConfigDataSource;
import com.renrivio.repo.rsa.RsaDataSource;

import javax.inject.Provider;

public final class NewRequestPresenter_Factory implements Provider {
  public final Provider<AppConfigDataSource> appConfigProvider;

  public final Provider<RsaDataSource> rsaProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public NewRequestPresenter_Factory(Provider<AppConfigDataSource> appConfigProvider,
      Provider<RsaDataSource> rsaProvider, Provider<BaseSchedulerProvider> schedulerProvider) {
    this.appConfigProvider = appConfigProvider;
    this.rsaProvider = rsaProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The arguments go in field order: config, then RSA, then scheduler. A reordered constructor
   * with the same types would not fail to compile if only two of them shared a type, so check this
   * call against the constructor whenever either changes.
   */
  @Override
  public Object get() {
    return new NewRequestPresenter(appConfigProvider.get(), rsaProvider.get(), schedulerProvider.get());
  }
}
