package com.renrivio.guide.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.common.SystemInfo;
import com.renrivio.repo.appconfig.AppConfigDataSource;
import com.renrivio.repo.global.GlobalDataSource;
import com.renrivio.repo.member.MemberDataSource;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Provider {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<GlobalDataSource> globalDataSourceProvider;

  public final Provider<AppConfigDataSource> appConfigDataSourceProvider;

  public final Provider<SystemInfo> systemInfoProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * Keeps the five providers unresolved; lookups happen only in get().
   */
  public SplashPresenter_Factory(Provider<MemberDataSource> memberDataSourceProvider,
      Provider<GlobalDataSource> globalDataSourceProvider,
      Provider<AppConfigDataSource> appConfigDataSourceProvider, Provider<SystemInfo> systemInfoProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.globalDataSourceProvider = globalDataSourceProvider;
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
    this.systemInfoProvider = systemInfoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object get() {
    // Each call builds a separate presenter, asking the member, global, app-config, system-info and
    // scheduler providers in that order; a throwing provider stops construction.
    return new SplashPresenter(memberDataSourceProvider.get(), globalDataSourceProvider.get(), appConfigDataSourceProvider.get(),
        systemInfoProvider.get(), schedulerProvider.get());
  }
}
