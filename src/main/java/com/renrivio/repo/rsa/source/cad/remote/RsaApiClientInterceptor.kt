/*
 * Rewrites every outgoing request before it moves on. Path segments equal to {source}, in any
 * case, become the client id. A t query parameter carries the current time in milliseconds. The
 * JSON Accept, User-Agent and X-Api-Key headers are added. The new URL and headers go on a copy of
 * the request, which then proceeds down the chain.
 */
package com.renrivio.repo.rsa.source.cad.remote

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class RsaApiClientInterceptor (private val config: RsaConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        val builder = request.url.newBuilder()
        val url = request.url
        // pathSegments are already decoded, so a placeholder sent as %7Bsource%7D still matches
        // the literal below.
        val encodedPathSegments = url.pathSegments

        // Replace every {source} path placeholder with the client id
        for (i in encodedPathSegments.indices) {
            val segment = encodedPathSegments[i]
            if ("{source}".equals(segment, ignoreCase = true)) {
                // Replacing by index keeps the number and order of segments unchanged.
                builder.setPathSegment(i, config.clientId)
            }
        }

        // The value changes on every call, so two identical calls never share a URL.
        builder.addQueryParameter("t", System.currentTimeMillis().toString())
        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("Accept", "application/json")
        requestBuilder.addHeader("User-Agent", "RSA_Android")
        requestBuilder.addHeader("X-Api-Key", config.apiKey)
        requestBuilder.url(builder.build())
        return realChain.proceed(requestBuilder.build())
    }
}
