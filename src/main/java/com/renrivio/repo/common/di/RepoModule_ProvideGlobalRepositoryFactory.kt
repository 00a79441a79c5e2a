/*
 * Returns a new GlobalRepository built only from the Context supplied by contextProvider, once per
 * get call.
 */
package com.renrivio.repo.common.di

import android.content.Context
import com.renrivio.repo.global.GlobalRepository
import javax.inject.Provider

class RepoModule_ProvideGlobalRepositoryFactory(
    val module: RepoModule,
    val contextProvider: Provider<Context>
) : Provider<GlobalRepository> {

    override fun get(): GlobalRepository {
        val context = contextProvider.get()
        return GlobalRepository(context)
    }
}
