/*
 * Glide module that sends GlideUrl image loads through OkHttp, using the client settings from
 * NetHttpClient.
 */
package com.renrivio.basic.net

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@GlideModule
class NetGlideModule: AppGlideModule() {

  override
  fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    val builder = NetHttpClient.getDefaultHttpClient(context)
    val okHttpClient = builder.build()
    val factory = OkHttpUrlLoader.Factory(okHttpClient)
    // replace drops Glide's default GlideUrl loaders. Images therefore use this client's timeouts,
    // TLS spec and logging, plus its disk cache when a context is given.
    registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
  }
}
