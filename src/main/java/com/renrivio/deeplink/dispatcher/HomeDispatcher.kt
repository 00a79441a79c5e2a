/*
 * Posts the source query parameter of any link with a home segment as a HomeSourceEvent.
 */
package com.renrivio.deeplink.dispatcher

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.basic.event.HomeSourceEvent
import com.renrivio.deeplink.DeepLinkProxy

@StabilityInferred(parameters = 0)
class HomeDispatcher(val proxy: DeepLinkProxy) : Dispatcher {

    override fun canHandle(uri: Uri): Boolean = uri.pathSegments.contains("home")

    override fun dispatch(uri: Uri) {
        // Quote runs are stripped before whitespace, so "promo" becomes promo; when there is no
        // source, nothing is posted.
        val source = uri.getQueryParameter("source")
            ?.replace("^['\"]+|['\"]+$".toRegex(), "") //trim quotes
            ?.trim()
            ?: return
        proxy.postEventWhenAvailable(HomeSourceEvent(source))
        // This blocks the calling thread for 200 ms after posting.
        Thread.sleep(200)
    }
}
