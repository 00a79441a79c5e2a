/*
 * Switches the interceptor to another server and header set in one call; the map keeps the headers
 * in the order the setter added them.
 */
package com.renrivio.basic.net

import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Points later requests at endpoint and sets the headers that headerSetter puts.
 */
fun NetEnvSelectionInterceptor.changeEnv(endpoint: String, headerSetter: MutableMap<String, String>.() -> Unit) {
    headers = LinkedHashMap<String, String>().apply(headerSetter).toHeaders()
    baseUrl = endpoint.toHttpUrl()
}
