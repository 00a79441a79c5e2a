/*
 * Creates a new RecommendationRepository on every get() call. It is backed by a remote source
 * whose API proxy comes from the Retrofit instance the environment selector returns.
 */
package com.renrivio.repo.common.di

import com.renrivio.repo.common.api.GatewayEnvSelector
import com.renrivio.repo.reco.RecommendationRepository
import com.renrivio.repo.reco.remote.RecoApi
import com.renrivio.repo.reco.remote.RecoRemoteSource

import javax.inject.Provider

class RepoModule_ProvideRecoRepositoryFactory(
  val repoModule: RepoModule,
  val envSelectorProvider: Provider<GatewayEnvSelector>,
) : Provider<RecommendationRepository> {
  public override fun `get`(): RecommendationRepository {
    val envSelector = envSelectorProvider.get()
    val source = RecoRemoteSource(envSelector.getRetrofit().create(RecoApi::class.java))
    return RecommendationRepository(source)
  }
}
