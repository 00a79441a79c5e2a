/*
 * Builds a new RequestCADHelpDialogPresenter on every get(), taking an app-config data source and
 * a scheduler provider from the injected providers at that moment rather than at construction.
 */
package com.renrivio.rsa.dialog.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.appconfig.AppConfigDataSource;

import javax.inject.Provider;

public final class RequestCADHelpDialogPresenter_Factory implements Provider {
  public final Provider<AppConfigDataSource> appConfigProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public RequestCADHelpDialogPresenter_Factory(Provider<AppConfigDataSource> appConfigProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.appConfigProvider = appConfigProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The config source goes first and the schedulers second, matching the constructor. Each call
   * returns a separate presenter instance.
   */
  @Override
  public Object get() {
    return new RequestCADHelpDialogPresenter(appConfigProvider.get(), schedulerProvider.get());
  }
}
