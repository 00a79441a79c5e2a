/*
 * When the network check fails, each request is rebuilt with FORCE_CACHE so OkHttp answers it from
 * its cache alone; if nothing is stored, OkHttp returns a 504 without calling out.
 */
package app.netcache

import android.content.Context
import com.renrivio.basic.util.Utils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * With no network, asks for the cached response instead, so what was fetched before still shows.
 */
class OfflineCacheInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!Utils.isNetworkAvailable(context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        return chain.proceed(request)
    }
}
