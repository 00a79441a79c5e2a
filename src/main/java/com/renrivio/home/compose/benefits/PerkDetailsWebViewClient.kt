/*
 * Intercepts every link tap in a WebView, so none loads there, and forwards URLs containing the
 * given host to a callback.
 */
package com.renrivio.home.compose.benefits

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class PerkDetailsWebViewClient(
    private val host: String?,
    private val onLinkFound: (String) -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(v: WebView?, r: WebResourceRequest?): Boolean {
        val url = r?.url?.toString()
        if (url != null) {
            // When host is null or does not appear anywhere in the URL, the tap is silently
            // dropped.
            if (host != null && url.contains(host)) {
                onLinkFound(
                    // Passes on the full URL
                    url
                )
            }
        }
        return true
    }
}
