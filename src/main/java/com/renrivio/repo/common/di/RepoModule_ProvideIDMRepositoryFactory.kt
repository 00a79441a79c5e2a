/*
 * Builds an IDMRepository over a remote source whose IDMApi is created by the env selector's API
 * client. The context provider is still called first, then the selector provider, and a new
 * repository is returned on each call.
 */
package com.renrivio.repo.common.di

import android.content.Context
import com.renrivio.repo.common.api.GatewayEnvSelector
import com.renrivio.repo.idm.IDMRepository
import com.renrivio.repo.idm.remote.IDMApi
import com.renrivio.repo.idm.remote.IDMRemoteSource
import javax.inject.Provider

class RepoModule_ProvideIDMRepositoryFactory(
    val module: RepoModule,
    val contextProvider: Provider<Context>,
    val envSelectorProvider: Provider<GatewayEnvSelector>
) : Provider<IDMRepository> {

    override fun get(): IDMRepository {
        // The context is resolved but not needed to build the repository
        contextProvider.get()
        val envSelector = envSelectorProvider.get()
        // This factory passes IDMRepository no local source, unlike the app config and offer
        // factories, which also pass a disk-cache-backed one.
        val remoteSource = IDMRemoteSource(envSelector.apiClient().create(IDMApi::class.java))
        return IDMRepository(remoteSource)
    }
}
