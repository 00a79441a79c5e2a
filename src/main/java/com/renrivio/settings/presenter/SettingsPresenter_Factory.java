/*
 * Builds a new SettingsPresenter on each get() call by pulling one instance from each of four
 * providers stored at construction. The factory caches nothing itself, so whether presenters share
 * their member, message, scheduler and IDM dependencies depends entirely on what those providers
 * return.
 */
package com.renrivio.settings.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.settings.domain.idm.IDMManager;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.message.MessageRepository;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Provider {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<MessageRepository> messageRepositoryProvider;

  public final Provider<BaseSchedulerProvider> baseSchedulerProvider;

  public final Provider<IDMManager> idmManagerProvider;

  public SettingsPresenter_Factory(
      Provider<MemberDataSource> memberDataSourceProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider,
      Provider<IDMManager> idmManagerProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
    this.idmManagerProvider = idmManagerProvider;
  }

  @Override
  public Object get() {
    // Providers are queried in the constructor's parameter order: member source, message
    // repository, schedulers, then IDM manager.
    return new SettingsPresenter(
        memberDataSourceProvider.get(), messageRepositoryProvider.get(), baseSchedulerProvider.get(), idmManagerProvider.get());
  }
}
