/*
 * Builds an OfferRepository on each get call from two sources. The remote source wraps an
 * OfferDataApi created by the env selector's API client. The local source keeps its data through a
 * disk cache made from the Context.
 */
package com.renrivio.repo.common.di

import android.content.Context
import com.renrivio.repo.common.api.GatewayEnvSelector
import com.renrivio.repo.offer.OfferRepository
import com.renrivio.repo.offer.local.OfferLocalSource
import com.renrivio.repo.offer.remote.OfferDataApi
import com.renrivio.repo.offer.remote.OfferRemoteSource
import com.renrivio.repo.util.DiskCacheUtils
import javax.inject.Provider

class RepoModule_ProvideOfferRepositoryFactory(
    val module: RepoModule,
    val contextProvider: Provider<Context>,
    val envSelectorProvider: Provider<GatewayEnvSelector>
) : Provider<OfferRepository> {

    override fun get(): OfferRepository {
        val context = contextProvider.get()
        val envSelector = envSelectorProvider.get()
        val remoteSource = OfferRemoteSource(envSelector.apiClient().create(OfferDataApi::class.java))
        // The cache name personalised_offer differs from the appconfig name used by the app config
        // factory.
        val localSource = OfferLocalSource(DiskCacheUtils(context, "personalised_offer"))
        return OfferRepository(remoteSource, localSource)
    }
}
