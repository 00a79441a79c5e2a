/*
 * Builds the Retrofit PlacesApi used for place requests. An OkHttp interceptor adds the API key
 * from string resources to each outgoing request as a "key" query parameter. Retrofit is given the
 * endpoint base URL from resources, the shared Gson instance from JsonUtils for parsing, and an
 * RxJava 3 call adapter so API methods can return Rx types. Each call creates a new OkHttp client
 * and a new API instance.
 */
package com.renrivio.repo.places.remote

import android.content.Context
import com.renrivio.R
import com.renrivio.basic.net.NetHttpClient
import com.renrivio.basic.util.JsonUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object PlacesApiClient {
    fun createPlacesApi(context: Context): PlacesApi {
        val httpClientBuilder: OkHttpClient.Builder = NetHttpClient.getDefaultHttpClient(null)

        val authenticationInterceptor = Interceptor { chain ->
            val chain1 = chain as RealInterceptorChain
            // Rebuilding from the current URL keeps its path and existing query parameters, with
            // the key appended to them.
            val urlBuilder: HttpUrl.Builder = chain1.request().url.newBuilder()
            urlBuilder.addQueryParameter(
                "key",
                context.getString(R.string.google_places_api_key)
            )
            val newUrl: HttpUrl = urlBuilder.build()

            val request: Request = chain1.request()
            val newRequest: Request = request.newBuilder().url(newUrl).build()
            // The rewritten request continues down the chain, and its response is returned
            // unchanged.
            val response: Response = chain1.proceed(newRequest)
            response
        }

        // The interceptor is added to the builder's list before build(), so the built client
        // includes it. It is appended after any interceptors the builder already holds.
        httpClientBuilder.interceptors().add(authenticationInterceptor)

        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.google_places_api_endpoint))
            .client(httpClientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(PlacesApi::class.java)
    }
}
