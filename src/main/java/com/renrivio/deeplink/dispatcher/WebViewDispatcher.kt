/*
 * Opens in-app WebView content for links whose last path segment is webview in any case, passing
 * the decoded destination to DeepLinkProxy.
 */
package com.renrivio.deeplink.dispatcher

import android.net.Uri
import com.renrivio.deeplink.DeepLinkProxy
import java.net.MalformedURLException
import java.net.URL

/**
 * Handles deep links that open content in an in-app WebView.
 */
class WebViewDispatcher(private val deepLinkProxy: DeepLinkProxy) : Dispatcher {    
    override fun canHandle(uri: Uri): Boolean {
        if ("webview" != uri.lastPathSegment?.lowercase()) return false
        val destination = uri.decodeDestination()
        if (destination.isNullOrEmpty()) return false
        // java.net.URL rejects strings with no scheme or an unknown one, so canHandle is false for
        // those; dispatch repeats only the null check.
        return try {
            URL(destination)
            true
        } catch (e: MalformedURLException) {
            false
        }
    }

    override fun dispatch(uri: Uri) {
        val destination = uri.decodeDestination() ?: return
        deepLinkProxy.openWebView(destination)
    }
}
