/*
 * Web view helpers: a list of host names, a user agent string with an app marker appended, and a
 * rewrite that adds campaign query parameters to links.
 */
package com.renrivio.web.util

import android.content.Context
import android.net.Uri
import android.webkit.WebView

object WebViewUtils {

    val trustedHosts = arrayOf(
            "myclub.example", "club-experiences.example",
            "my-voice.com.au",
            ".paypal.com", "api.securepay.com.au", "giftcards.woolworths.com.au",
            "givit.org.au",
            "clubparksandresorts.example", "cradlemountainhotel.com.au",
            "freycinetlodge.com.au", "strahanvillage.com.au",
            "pumphousepoint.com.au", "coralexpeditions.com", "gordonrivercruises.com.au",
            "myfastferry.com.au", "fantasea.com.au", "sixt.com.au")

    fun getUserAgent(context: Context?): String {
        // A null context, or an exception while building a WebView, falls back to a fixed browser
        // name, so a string is always returned.
        val userAgent = context?.let {
            try {
                WebView(it).settings.userAgentString
            } catch (ex: Exception) {
                "Chrome Mobile Android"
            }
        } ?: "Chrome Mobile Android"
        return "${userAgent} MyClubApp prelaunch/v8.3.0"
    }

    fun addTrackingParameters(requestedUri: Uri): String {
        val trackingParameters = emptyMap<String, String>()
        // Only add tracking params if the host is our own (or missing), and if we've not already added tracking params
        if ((requestedUri.host == null || requestedUri.host.equals("myclub.example", ignoreCase = true))
                && requestedUri.query?.split("&")?.any { it.substringBefore("=").equals("utm_source", ignoreCase = true) } != true) {
            val builder = requestedUri
                    .buildUpon()
                    .appendQueryParameter("utm_source", "myclubblue")
                    .appendQueryParameter("utm_medium", "digital")
                    .appendQueryParameter("utm_campaign", "myclub")
            trackingParameters.forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }
            return builder.build().toString()
        } else {
            return requestedUri.toString()
        }
    }
}
