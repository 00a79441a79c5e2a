/*
 * Provides a FunctionalButtonsRepository with a single remote source. The env selector's API
 * client creates a FunctionalButtonsApi, which FunctionalButtonsRemoteSource wraps. Every get call
 * builds a new repository, and no Context or local cache is involved.
 */
package com.renrivio.repo.common.di

import com.renrivio.repo.car.FunctionalButtonsRepository
import com.renrivio.repo.car.remote.FunctionalButtonsApi
import com.renrivio.repo.car.remote.FunctionalButtonsRemoteSource
import com.renrivio.repo.common.api.GatewayEnvSelector
import javax.inject.Provider

class RepoModule_ProvideFunctionalButtonsRepositoryFactory(
    val module: RepoModule,
    val envSelectorProvider: Provider<GatewayEnvSelector>
) : Provider<FunctionalButtonsRepository> {

    override fun get(): FunctionalButtonsRepository {
        val envSelector = envSelectorProvider.get()
        val remoteSource =
            FunctionalButtonsRemoteSource(envSelector.apiClient().create(FunctionalButtonsApi::class.java))
        return FunctionalButtonsRepository(remoteSource)
    }
}
