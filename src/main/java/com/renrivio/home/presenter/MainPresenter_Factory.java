/*
 * Supplies MainPresenter objects built from six providers: member, global and app-config data
 * sources, the RSA availability handler, system information and a scheduler provider. Providers
 * are saved in final fields when the factory is built and are read only inside get(), which makes
 * a new MainPresenter on every call without caching it.
 */
package com.renrivio.home.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.common.RsaAvailabilityHandler;
import com.renrivio.common.SystemInfo;
import com.renrivio.repo.appconfig.AppConfigDataSource;
import com.renrivio.repo.global.GlobalDataSource;
import com.renrivio.repo.member.MemberDataSource;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Provider<MainPresenter> {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<GlobalDataSource> globalDataSourceProvider;

  public final Provider<RsaAvailabilityHandler> rsaAvailabilityHandlerProvider;

  public final Provider<AppConfigDataSource> appConfigDataSourceProvider;

  public final Provider<SystemInfo> systemInfoProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * Takes providers rather than the values themselves, so each get() may receive different objects
   * if a provider returns new ones.
   */
  public MainPresenter_Factory(
      Provider<MemberDataSource> memberDataSourceProvider,
      Provider<GlobalDataSource> globalDataSourceProvider,
      Provider<RsaAvailabilityHandler> rsaAvailabilityHandlerProvider,
      Provider<AppConfigDataSource> appConfigDataSourceProvider,
      Provider<SystemInfo> systemInfoProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.globalDataSourceProvider = globalDataSourceProvider;
    this.rsaAvailabilityHandlerProvider = rsaAvailabilityHandlerProvider;
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
    this.systemInfoProvider = systemInfoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MainPresenter get() {
    // The six values are read left to right in the order the MainPresenter constructor expects
    // them.
    return new MainPresenter(memberDataSourceProvider.get(), globalDataSourceProvider.get(), rsaAvailabilityHandlerProvider.get(), appConfigDataSourceProvider.get(), systemInfoProvider.get(), schedulerProvider.get());
  }
}
