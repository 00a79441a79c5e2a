/*
 * API interfaces created from the returned Retrofit share its base URL and client.
 */
package com.renrivio.repo.common.api

import retrofit2.Retrofit

/**
 * Gives the Retrofit that the gateway APIs are created from.
 */
interface GatewayEnvSelector {
    fun getRetrofit(): Retrofit
}
