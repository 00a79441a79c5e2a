/*
 * Starts OmcService for links whose first path segment is renew or npssurvey, handing it the raw
 * path and the decoded destination as extras.
 */
package com.renrivio.deeplink.dispatcher

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.omc.OmcService

@StabilityInferred(parameters = 0)
class OmcDispatcher(val proxy: DeepLinkProxy) : Dispatcher {

    /**
     * Canhandle: renew/... or npssurvey/...
     */
    override fun canHandle(uri: Uri): Boolean {
        return uri.pathSegments.firstOrNull() in arrayOf("renew", "npssurvey")
    }

    override fun dispatch(uri: Uri) {
        val dest = uri.decodeDestination()
        val path = uri.path!!
        Intent(proxy.context, OmcService::class.java)
            .apply {
                putExtra("path", path)
                // dest is null when the destination parameter is missing, empty or not base64, and
                // it is then put as a null extra.
                putExtra("destination", dest)
            }
            .also(proxy.context::startService)
    }
}
