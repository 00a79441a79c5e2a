/*
 * Builds gateway connection settings (endpoint, API key, client ID) from Android string resources.
 * forEnvironment maps a GatewayEnv to a pair of resource IDs and passes them to fromResources.
 * fromResources reads both strings and takes the client ID from the device through
 * Utils.getAndroidId.
 */
package com.renrivio.repo.common.api

import android.content.Context
import androidx.annotation.StringRes
import com.renrivio.R
import com.renrivio.basic.util.Utils

data class GatewayConfig(
    val endpoint: String,
    val apiKey: String,
    val clientId: String
) {
    companion object {

        /**
         * Both IDs are looked up in the context's current resources; an ID with no string resource
         * makes getString throw Resources.NotFoundException.
         */
        fun fromResources(
            context: Context,
            @StringRes endpointRes: Int,
            @StringRes apiKeyRes: Int
        ): GatewayConfig {
            val endpoint = context.getString(endpointRes)
            val apiKey = context.getString(apiKeyRes)
            // The client ID does not come from resources, so only the endpoint and key vary with
            // the environment.
            val clientId = Utils.getAndroidId(context)
            return GatewayConfig(endpoint, apiKey, clientId)
        }

        fun forEnvironment(context: Context, env: GatewayEnv): GatewayConfig {
            // This when is an expression, so it must cover every GatewayEnv; a new constant fails
            // compilation here until its resource pair is mapped.
            val (endpointRes, apiKeyRes) = when (env) {
                GatewayEnv.DEV -> Pair(R.string.gateway_debug_endpoint, R.string.gateway_debug_api_key)
                GatewayEnv.UAT -> Pair(R.string.gateway_uat_endpoint, R.string.gateway_uat_api_key)
                GatewayEnv.PREPROD -> Pair(R.string.gateway_preprod_endpoint, R.string.gateway_preprod_api_key)
                GatewayEnv.PROD -> Pair(R.string.gateway_prod_endpoint, R.string.gateway_prod_api_key)
            }
            return fromResources(context, endpointRes, apiKeyRes)
        }
    }
}
