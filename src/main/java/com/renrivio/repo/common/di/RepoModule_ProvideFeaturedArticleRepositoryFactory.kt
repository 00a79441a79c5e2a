/*
 * Provides a FeaturedArticleRepository backed only by a remote source. The selector's API client
 * creates a FeaturedArticleApi, which is wrapped in FeaturedArticleRemoteSource and handed to the
 * repository. A new repository is built on every get call.
 */
package com.renrivio.repo.common.di

import com.renrivio.repo.common.api.GatewayEnvSelector
import com.renrivio.repo.featuredarticle.FeaturedArticleRepository
import com.renrivio.repo.featuredarticle.remote.FeaturedArticleApi
import com.renrivio.repo.featuredarticle.remote.FeaturedArticleRemoteSource
import javax.inject.Provider

class RepoModule_ProvideFeaturedArticleRepositoryFactory(
    val module: RepoModule,
    val envSelectorProvider: Provider<GatewayEnvSelector>
) : Provider<FeaturedArticleRepository> {

    override fun get(): FeaturedArticleRepository {
        val envSelector = envSelectorProvider.get()
        val remoteSource =
            FeaturedArticleRemoteSource(envSelector.apiClient().create(FeaturedArticleApi::class.java))
        return FeaturedArticleRepository(remoteSource)
    }
}
