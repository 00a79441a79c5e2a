/*
 * Builds an AppConfigRepository each time get is called. It pulls a Context and a
 * GatewayEnvSelector from their providers. It then pairs a remote source over an AppConfigApi,
 * created by the selector's API client, with a local source that uses the Context and a disk
 * cache.
 */
package com.renrivio.repo.common.di

import android.content.Context
import com.renrivio.repo.appconfig.AppConfigRepository
import com.renrivio.repo.appconfig.local.AppConfigLocalSource
import com.renrivio.repo.appconfig.remote.AppConfigApi
import com.renrivio.repo.appconfig.remote.AppConfigRemoteSource
import com.renrivio.repo.common.api.GatewayEnvSelector
import com.renrivio.repo.util.DiskCacheUtils
import javax.inject.Provider

class RepoModule_ProvideAppConfigRepositoryFactory(
    val module: RepoModule,
    val contextProvider: Provider<Context>,
    val envSelectorProvider: Provider<GatewayEnvSelector>
) : Provider<AppConfigRepository> {

    override fun get(): AppConfigRepository {
        val context = contextProvider.get()
        val envSelector = envSelectorProvider.get()
        val remoteSource = AppConfigRemoteSource(envSelector.apiClient().create(AppConfigApi::class.java))
        // The cache is named appconfig, while the offer factory passes personalised_offer, so the
        // two repositories get different cache names.
        val localSource = AppConfigLocalSource(context, DiskCacheUtils(context, "appconfig"))
        return AppConfigRepository(remoteSource, localSource)
    }
}
