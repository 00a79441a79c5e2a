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
 * @return  the decoded string or null if the parameter is missing or empty
 */
internal fun Uri.decodeDestination(): String? {
    val destination = getQueryParameter("destination")?.takeUnless(TextUtils::isEmpty) ?: return null
    return String(Base64.decode(destination, 0))
}
