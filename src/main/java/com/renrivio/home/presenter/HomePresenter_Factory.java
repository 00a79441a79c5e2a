/*
 * Assembles HomePresenter objects from five providers: member and global data sources, the message
 * repository, the RSA availability handler and a scheduler provider. The constructor only saves
 * the providers; the work happens in get(), which reads all five and returns a new HomePresenter
 * each time, keeping no reference to it.
 */
package com.renrivio.home.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.common.RsaAvailabilityHandler;
import com.renrivio.repo.global.GlobalDataSource;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.message.MessageRepository;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Provider<HomePresenter> {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<GlobalDataSource> globalDataSourceProvider;

  public final Provider<MessageRepository> messageRepositoryProvider;

  public final Provider<RsaAvailabilityHandler> rsaAvailabilityHandlerProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public HomePresenter_Factory(
      Provider<MemberDataSource> memberDataSourceProvider,
      Provider<GlobalDataSource> globalDataSourceProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<RsaAvailabilityHandler> rsaAvailabilityHandlerProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Only stores references; none of the providers is invoked until get() runs.
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.globalDataSourceProvider = globalDataSourceProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.rsaAvailabilityHandlerProvider = rsaAvailabilityHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HomePresenter get() {
    // Arguments follow the HomePresenter constructor order.
    return new HomePresenter(memberDataSourceProvider.get(), globalDataSourceProvider.get(), messageRepositoryProvider.get(), rsaAvailabilityHandlerProvider.get(), schedulerProvider.get());
  }
}
