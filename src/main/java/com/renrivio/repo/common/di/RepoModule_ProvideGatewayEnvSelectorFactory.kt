/*
 * Builds a GatewayEnvSelectorImpl from the Context. Other factories here take a GatewayEnvSelector
 * provider and call apiClient() on it to create their APIs.
 */
package com.renrivio.repo.common.di

import android.content.Context
import com.renrivio.repo.common.api.GatewayEnvSelectorImpl
import javax.inject.Provider

class RepoModule_ProvideGatewayEnvSelectorFactory(
    val module: RepoModule,
    val contextProvider: Provider<Context>
) : Provider<GatewayEnvSelectorImpl> {

    override fun get(): GatewayEnvSelectorImpl {
        val context = contextProvider.get()
        return GatewayEnvSelectorImpl(context)
    }
}
