/*
 * Assembles an RsaRepository from two sub-repositories, CAD and NAT, on every get() call. The CAD
 * branch does not use the shared gateway Retrofit. It builds its own OkHttp client and Retrofit
 * instance from an RsaConfig chosen by the compiled gateway environment, with a custom Gson
 * converter and an RxJava 3 call adapter factory. The NAT branch uses the environment selector's
 * Retrofit plus a separate places API client. One resolved MemberDataSource instance is passed to
 * the CAD repository, the NAT local source and the NAT repository.
 */
package com.renrivio.repo.common.di

import android.content.Context

import com.google.gson.Gson
import com.renrivio.R
import com.renrivio.basic.net.NetHttpClient
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.BuildConfig
import com.renrivio.repo.common.api.GatewayEnv
import com.renrivio.repo.common.api.GatewayEnvSelector
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.places.remote.PlacesApi
import com.renrivio.repo.places.remote.PlacesApiClient
import com.renrivio.repo.places.remote.PlacesRemoteSource
import com.renrivio.repo.rsa.RsaRepository
import com.renrivio.repo.rsa.source.cad.CadRepository
import com.renrivio.repo.rsa.source.cad.local.RsaLocalSource
import com.renrivio.repo.rsa.source.cad.remote.RsaApi
import com.renrivio.repo.rsa.source.cad.remote.RsaApiClientInterceptor
import com.renrivio.repo.rsa.source.cad.remote.RsaConfig
import com.renrivio.repo.rsa.source.cad.remote.RsaGsonConvertFactory
import com.renrivio.repo.rsa.source.cad.remote.RsaRemoteSource
import com.renrivio.repo.rsa.source.nat.NatRepository
import com.renrivio.repo.rsa.source.nat.local.NatLocalSource
import com.renrivio.repo.rsa.source.nat.remote.NatApi
import com.renrivio.repo.rsa.source.nat.remote.NatRemoteSource
import com.renrivio.repo.util.DiskCacheUtils

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class RepoModule_ProvideRsaRepositoryFactory(
  val repoModule: RepoModule,
  val contextProvider: Provider<Context>,
  val envSelectorProvider: Provider<GatewayEnvSelector>,
  val memberDataSourceProvider: Provider<MemberDataSource>,
) : Provider<RsaRepository> {
  public override fun `get`(): RsaRepository {
    val context = contextProvider.get()
    val envSelector = envSelectorProvider.get()
    val memberDataSource = memberDataSourceProvider.get()

    // The CAD service uses its own client, configured for the build's gateway environment
    val env: GatewayEnv = BuildConfig.GATEWAY_ENV
    // The when covers every GatewayEnv branch without an else, so a new enum value fails to
    // compile until it gets a matching endpoint and key pair. For example, a PROD build reads the
    // prod endpoint and prod API key strings.
    val config = when (env) {
      GatewayEnv.DEV -> RsaConfig.fromResources(context, R.string.gateway_debug_endpoint,
          R.string.gateway_debug_api_key)
      GatewayEnv.UAT -> RsaConfig.fromResources(context, R.string.gateway_uat_endpoint,
          R.string.gateway_uat_api_key)
      GatewayEnv.PREPROD -> RsaConfig.fromResources(context, R.string.gateway_preprod_endpoint,
          R.string.gateway_preprod_api_key)
      GatewayEnv.PROD -> RsaConfig.fromResources(context, R.string.gateway_prod_endpoint,
          R.string.gateway_prod_api_key)
    }
    val clientBuilder: OkHttpClient.Builder = NetHttpClient.createBuilder(null)
    clientBuilder.a(RsaApiClientInterceptor(config))
    val retrofitBuilder = Retrofit.Builder()
    // The base URL comes from the selected config, so CAD requests go to that environment's
    // endpoint whatever the environment selector returns.
    retrofitBuilder.baseUrl(config.baseUrl)
    retrofitBuilder.c(clientBuilder.build())
    val gson: Gson = JsonUtils.getGson()
    val converterFactory = RsaGsonConvertFactory(gson, null)
    retrofitBuilder.addConverterFactory(converterFactory)
    val callAdapterFactory = RxJava3CallAdapterFactory.b()
    retrofitBuilder.addCallAdapterFactory(callAdapterFactory)
    // Each call builds a new client and Retrofit instance; nothing here is reused across calls.
    val rsaApi = retrofitBuilder.build().create(RsaApi::class.java)
    val rsaRemoteSource = RsaRemoteSource(rsaApi)
    val rsaCache = DiskCacheUtils(context, "rsa")
    val rsaLocalSource = RsaLocalSource(context, rsaCache)
    val cadRepository = CadRepository(rsaRemoteSource, rsaLocalSource, memberDataSource)

    val natApi = envSelector.getRetrofit().create(NatApi::class.java)
    val natRemoteSource = NatRemoteSource(natApi)
    // The NAT cache is named "nat", kept apart from the "rsa" cache used by the CAD local source.
    val natCache = DiskCacheUtils(context, "nat")
    val natLocalSource = NatLocalSource(natCache, memberDataSource)
    val placesApi: PlacesApi = PlacesApiClient.createApi(context)
    val placesRemoteSource = PlacesRemoteSource(placesApi)
    val natRepository = NatRepository(natRemoteSource, natLocalSource, placesRemoteSource,
        memberDataSource)
    return RsaRepository(cadRepository, natRepository)
  }
}
