/*
 * Defines the two-step contract each deep-link handler follows, canHandle and then dispatch, plus
 * a shared helper that decodes a base64 'destination' query parameter.
 */
package com.renrivio.deeplink.dispatcher

import android.net.Uri
import android.text.TextUtils
import android.util.Base64

/**
 * canHandle lets a caller find a dispatcher for a URI before calling dispatch on it.
 */
interface Dispatcher {
    /**
     * returns `true` if the deep link can be handled
     * after this method returns true [dispatch] will be called
     */
    fun canHandle(uri: Uri): Boolean

    /**
     * will be called after [canHandle] returns true
     */
    fun dispatch(uri: Uri)
}

/**
 * base64 decode the 'destination' query string
 *
 * @receiver a Uri want to be decode
 * @return  the decoded string or null if the parameter is missing, empty or not base64
 */
internal fun Uri.decodeDestination(): String? {
    val destination = getQueryParameter("destination")?.takeUnless(TextUtils::isEmpty) ?: return null
    // Flag 0 is Base64.DEFAULT. Bad base64 throws IllegalArgumentException, which runCatching
    // turns into null, and the decoded bytes become text in the platform default charset.
    return runCatching { String(Base64.decode(destination, 0)) }.getOrNull()
}
