/*
 * Builds a MessageRepository from a Context-based remote source and a local source over the
 * message and status DAOs. The providers are called in the order Context, MessageDao, StatusDao,
 * and each get call produces new sources and a new repository.
 */
package com.renrivio.repo.common.di

import android.content.Context
import com.renrivio.repo.message.MessageRepository
import com.renrivio.repo.message.local.MessageLocalSource
import com.renrivio.repo.message.persistence.dao.MessageDao
import com.renrivio.repo.message.persistence.dao.StatusDao
import com.renrivio.repo.message.remote.MessageRemoteSource
import javax.inject.Provider

class RepoModule_ProvideMessageRepositoryFactory(
    val module: RepoModule,
    val contextProvider: Provider<Context>,
    val messageDaoProvider: Provider<MessageDao>,
    val statusDaoProvider: Provider<StatusDao>
) : Provider<MessageRepository> {

    override fun get(): MessageRepository {
        val context = contextProvider.get()
        val messageDao = messageDaoProvider.get()
        val statusDao = statusDaoProvider.get()
        // The remote source is built from the Context alone; this factory has no
        // GatewayEnvSelector dependency.
        val remoteSource = MessageRemoteSource(context)
        // Both DAOs go into a single local source, which is the repository's only access to them.
        val localSource = MessageLocalSource(messageDao, statusDao)
        return MessageRepository(remoteSource, localSource)
    }
}
