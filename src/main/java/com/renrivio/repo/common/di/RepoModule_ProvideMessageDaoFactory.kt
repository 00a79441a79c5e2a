/*
 * Exposes the MessageDao owned by the AppDatabase taken from appDatabaseProvider.
 */
package com.renrivio.repo.common.di

import com.renrivio.repo.common.database.AppDatabase
import com.renrivio.repo.message.persistence.dao.MessageDao
import java.util.Objects
import javax.inject.Provider

class RepoModule_ProvideMessageDaoFactory(
    val module: RepoModule,
    val appDatabaseProvider: Provider<AppDatabase>
) : Provider<MessageDao> {

    override fun get(): MessageDao {
        val appDatabase = appDatabaseProvider.get()
        val dao = appDatabase.messageDao()
        // If messageDao() returns null, requireNonNull throws a NullPointerException with this
        // message instead of returning null.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
        return dao
    }
}
