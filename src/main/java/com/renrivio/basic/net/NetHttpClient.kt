/*
 * Builds the OkHttpClient.Builder used by NetGlideModule, with TLS-only connections, fixed
 * timeouts, logging and traffic tagging. It returns a builder rather than a client, so callers can
 * add settings before build.
 */
package com.renrivio.basic.net

import android.content.Context
import android.net.TrafficStats
import app.netcache.OfflineCacheInterceptor
import com.renrivio.basic.util.Utils
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.net.Socket
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

/**
 * 构建默认的OkHttpClient.Builder
 */
internal object NetHttpClient {

  /**
   * 获取OkHttpClient
   */
  fun getDefaultHttpClient(context: Context?): OkHttpClient.Builder {
    val socketFactory =
      object : DelegatingSocketFactory(SocketFactory.getDefault()) {
        override
        fun configureSocket(socket: Socket) {
          // For each new socket, tags the current thread's traffic with that socket's hash code so
          // TrafficStats can attribute the usage.
          TrafficStats.setThreadStatsTag(socket.hashCode())
        }
      }
    val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()
    return OkHttpClient.Builder().apply {
      connectionSpecs(listOf(spec))
      connectTimeout(30, TimeUnit.SECONDS)
      readTimeout(60, TimeUnit.SECONDS)
      writeTimeout(30, TimeUnit.SECONDS)
      // 日志拦截器
      addInterceptor(HttpLoggingInterceptor().apply {
        level = if (Utils.isPreReleaseBuild()) {
          HttpLoggingInterceptor.Level.BODY
        } else {
          HttpLoggingInterceptor.Level.BASIC
        }
      })
      // 统计流量
      socketFactory(socketFactory)
      // Without a context there is neither the offline interceptor nor a disk cache. The cache
      // holds 10 × 1024 × 1024 = 10,485,760 bytes.
      if (context != null) {
        // Offline Cache
        addNetworkInterceptor(OfflineCacheInterceptor(context))
        cache(Cache(context.cacheDir, 10L * 1024 * 1024))
      }
    }
  }
}
