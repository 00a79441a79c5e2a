/*
 * Provides a PlacesRepository over a single remote source and builds a new one on each get call.
 */
package com.renrivio.repo.common.di

import android.content.Context
import com.renrivio.repo.places.PlacesRepository
import com.renrivio.repo.places.remote.PlacesApi
import com.renrivio.repo.places.remote.PlacesApiClient
import com.renrivio.repo.places.remote.PlacesRemoteSource
import javax.inject.Provider

class RepoModule_ProvidePlacesRepositoryFactory(
    val module: RepoModule,
    val contextProvider: Provider<Context>
) : Provider<PlacesRepository> {

    override fun get(): PlacesRepository {
        val context = contextProvider.get()
        // PlacesApiClient.create builds the API from the Context alone, so this repository does
        // not go through GatewayEnvSelector.
        val api: PlacesApi = PlacesApiClient.create(context)
        val remoteSource = PlacesRemoteSource(api)
        return PlacesRepository(remoteSource)
    }
}
