/*
 * Returns a new PoiConfigRepository built only from the Context supplied by contextProvider, once
 * per get call.
 */
package com.renrivio.repo.common.di

import android.content.Context
import com.renrivio.repo.poi.PoiConfigRepository
import javax.inject.Provider

class RepoModule_ProvidePoiConfigRepositoryFactory(
    val module: RepoModule,
    val contextProvider: Provider<Context>
) : Provider<PoiConfigRepository> {

    override fun get(): PoiConfigRepository {
        val context = contextProvider.get()
        return PoiConfigRepository(context)
    }
}
