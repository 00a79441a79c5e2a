/*
 * Builds a Room database named nrma.db from the supplied Context. Each get call runs a fresh
 * builder, so any single shared instance has to come from outside this class.
 */
package com.renrivio.repo.common.di

import android.content.Context
import androidx.room.Room
import com.renrivio.repo.common.database.AppDatabase
import javax.inject.Provider

class RepoModule_ProvideAppDatabaseFactory(
    val module: RepoModule,
    val contextProvider: Provider<Context>
) : Provider<AppDatabase> {

    override fun get(): AppDatabase {
        val context = contextProvider.get()
        return Room.databaseBuilder(context, AppDatabase::class.java, "nrma.db").build()
    }
}
