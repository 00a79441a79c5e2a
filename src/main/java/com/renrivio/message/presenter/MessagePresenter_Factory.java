/*
 * Creates MessagePresenter instances from a message repository and a scheduler provider, resolving
 * both stored providers on every get call rather than at factory construction.
 */
package com.renrivio.message.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.message.MessageRepository;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Provider<MessagePresenter> {
  public final Provider<MessageRepository> messageRepositoryProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public MessagePresenter_Factory(Provider<MessageRepository> messageRepositoryProvider,
                                  Provider<BaseSchedulerProvider> schedulerProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MessagePresenter get() {
    // The repository comes before the scheduler, matching the presenter constructor, and each call
    // yields a separate presenter.
    return new MessagePresenter(messageRepositoryProvider.get(), schedulerProvider.get());
  }

}
