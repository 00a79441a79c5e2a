/*
 * Recognizes benefits deep links whose path starts and ends with "benefits" and whose base64
 * 'destination' decodes to a well-formed URL. It then posts that decoded URL through the proxy as
 * a BenefitsURLEvent.
 */
package com.renrivio.deeplink.dispatcher

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.basic.event.BenefitsURLEvent
import com.renrivio.deeplink.DeepLinkProxy
import java.net.MalformedURLException
import java.net.URL

@StabilityInferred(parameters = 0)
class BenefitsDispatcher(val proxy: DeepLinkProxy) : Dispatcher {

    override fun canHandle(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        val firstSegment = pathSegments.firstOrNull()?.lowercase()
        if ("benefits" != firstSegment) return false

        // A single segment "benefits" passes both checks, because the first and last segment are
        // then the same.
        val lastSegment = uri.lastPathSegment?.lowercase()
        if ("benefits" != lastSegment) return false

        val destination = uri.decodeDestination() ?: return false
        return try {
            URL(destination)
            return true
        } catch (e: MalformedURLException) {
            false
        }
    }

    override fun dispatch(uri: Uri) {
        val url = uri.decodeDestination() ?: return
        proxy.postEventWhenAvailable(BenefitsURLEvent(url))
    }
}
