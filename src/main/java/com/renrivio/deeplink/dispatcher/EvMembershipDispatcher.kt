/*
 * Hands sign-in deep links to the proxy's splash screen, passing the whole URI as a string.
 */
package com.renrivio.deeplink.dispatcher

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.deeplink.DeepLinkProxy

@StabilityInferred(parameters = 0)
class EvMembershipDispatcher(val proxy: DeepLinkProxy) : Dispatcher {

    /**
     * Canhandle: <deepLinkPrefix>signin/mobile
     */
    override fun canHandle(uri: Uri): Boolean {
        // The path is lowercased and matched as a substring, so SignIn/Mobile anywhere in the path
        // qualifies.
        val path = uri.path?.let { "/$it".lowercase() }
        return path != null && path.contains("signin/mobile")
    }

    override fun dispatch(uri: Uri) {
        uri.toString()
        proxy.openSplash(uri.toString())
    }
}
