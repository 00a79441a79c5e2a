/*
 * Acts as a catch-all for URIs the scheme validator rejects, posting the full URI string as an
 * ExternalUrlEvent.
 */
package com.renrivio.deeplink.dispatcher

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.basic.event.ExternalUrlEvent
import com.renrivio.common.util.SchemeValidator
import com.renrivio.deeplink.DeepLinkProxy

@StabilityInferred(parameters = 0)
class ExternalURLDispatcher(
    val proxy: DeepLinkProxy,
    private val schemeValidator: SchemeValidator
) : Dispatcher {

    override fun canHandle(uri: Uri): Boolean {
        // The check is inverted: a URI whose scheme passes validation is left to the other
        // dispatchers.
        return !schemeValidator.isValid(uri.toString())
    }

    override fun dispatch(uri: Uri) {
        proxy.postEventWhenAvailable(ExternalUrlEvent(uri.toString()))
    }
}
