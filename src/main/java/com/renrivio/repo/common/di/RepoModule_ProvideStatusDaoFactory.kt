/*
 * Supplies the StatusDao from the injected AppDatabase, asking the database for it on each get()
 * call.
 */
package com.renrivio.repo.common.di

import com.renrivio.repo.common.database.AppDatabase
import com.renrivio.repo.message.persistence.dao.StatusDao

import java.util.Objects

import javax.inject.Provider

class RepoModule_ProvideStatusDaoFactory(
  val repoModule: RepoModule,
  val appDatabaseProvider: Provider<AppDatabase>,
) : Provider<StatusDao> {
  public override fun `get`(): StatusDao {
    val appDatabase = appDatabaseProvider.get()
    val dao = appDatabase.statusDao()
    // A null DAO throws NullPointerException with this message instead of being returned.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
    return dao
  }
}
