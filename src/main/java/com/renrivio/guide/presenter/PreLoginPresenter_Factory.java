/*
 * Builds a PreLoginPresenter from an app-config data source and a scheduler provider. Both
 * providers are stored untouched and resolved only inside get(), with the app config resolved
 * first. Every get() call yields a separate presenter instance.
 */
package com.renrivio.guide.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.appconfig.AppConfigDataSource;

import javax.inject.Provider;

public final class PreLoginPresenter_Factory implements Provider {
  public final Provider<AppConfigDataSource> appConfigDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public PreLoginPresenter_Factory(Provider<AppConfigDataSource> appConfigDataSourceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object get() {
    return new PreLoginPresenter(appConfigDataSourceProvider.get(), schedulerProvider.get());
  }
}
