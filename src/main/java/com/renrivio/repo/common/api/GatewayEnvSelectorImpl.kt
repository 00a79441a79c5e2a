/*
 * Builds the Retrofit client used for gateway calls. Construction fixes the environment from
 * BuildConfig.GATEWAY_ENV and sets up one interceptor with the endpoint and client headers.
 * getRetrofit then reuses that environment's endpoint as the base URL and attaches the same
 * interceptor to a new OkHttp client, with Gson and RxJava 3 support.
 */
package com.renrivio.repo.common.api

import android.content.Context
import com.renrivio.basic.net.NetEnvSelectionInterceptor
import com.renrivio.basic.net.NetHttpClient
import com.renrivio.basic.net.changeEnv
import com.renrivio.basic.util.JsonUtils
import com.renrivio.basic.util.Utils
import com.renrivio.repo.BuildConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class GatewayEnvSelectorImpl(private val context: Context) : GatewayEnvSelector {

    /**
     * One instance per selector is shared by every Retrofit this selector builds, so the headers
     * configured in init reach all of them.
     */
    private val interceptor = NetEnvSelectionInterceptor()

    /**
     * Safe to read in getRetrofit because init always assigns it during construction.
     */
    private lateinit var mEnv: GatewayEnv

    init {
        val env = BuildConfig.GATEWAY_ENV
        mEnv = env
        val config = GatewayConfig.forEnvironment(context, env)
        val appVersion = Utils.getVersionName(context)

        // Points the shared interceptor at the gateway and sets the client headers it adds
        interceptor.changeEnv(config.endpoint) {
            put("X-Api-Key", config.apiKey)
            put("X-Client-Id", config.clientId)
            put("X-Client-Name", "Android")
            put("X-Client-Version", appVersion)
        }
    }

    override fun getRetrofit(): Retrofit {
        // Only the endpoint is used here; Retrofit's baseUrl throws IllegalArgumentException if it
        // is not a valid HTTP URL.
        val config = GatewayConfig.forEnvironment(context, mEnv)

        // Each call creates a new OkHttp client and Retrofit instance rather than caching one.
        val okHttp = NetHttpClient.getDefaultHttpClient(null)
            .addInterceptor(interceptor)
        val converter = GsonConverterFactory.create(JsonUtils.createGson())
        return Retrofit.Builder()
            .baseUrl(config.endpoint)
            .client(okHttp.build())
            .addConverterFactory(converter)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }
}
