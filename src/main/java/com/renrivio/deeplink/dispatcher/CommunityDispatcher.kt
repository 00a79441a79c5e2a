/*
 * Turns community deep links whose type query names a CommunityTab path into a tab-select event
 * carrying that tab's index.
 */
package com.renrivio.deeplink.dispatcher

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.basic.event.CommunityTabSelectEvent
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.home.compose.community.CommunityTab

@StabilityInferred(parameters = 0)
class CommunityDispatcher(val proxy: DeepLinkProxy) : Dispatcher {

    /**
     * Canhandle: community?type=<tabPath>
     */
    override fun canHandle(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        // The segment may sit anywhere in the path. A missing type yields null, which tabPaths
        // never contains, so the link is refused.
        return pathSegments.contains("community") &&
                tabPaths.contains(uri.getQueryParameter("type"))
    }

    override fun dispatch(uri: Uri) {
        uri.toString()
        // first throws when no tab matches, so this step depends on canHandle having already
        // accepted the type.
        uri.getQueryParameter("type")?.let { typeParameter ->
            val tabIndex = CommunityTab.values()
                .first { it.path == typeParameter }
                .index()
            proxy.postEventWhenAvailable(CommunityTabSelectEvent(tabIndex))
        }
    }

    private companion object {
        /** All the possible tab paths */
        private val tabPaths = CommunityTab.values().mapTo(ArrayList()) { it.path }
    }
}
