/*
 * Handles map category links in two steps. It first posts an event that opens the category page
 * and pauses. It then posts a MapCategoryEvent with the category, optional coordinates and an
 * optional camera zoom.
 */
package com.renrivio.deeplink.dispatcher

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.basic.event.MapCategoryEvent
import com.renrivio.basic.event.MapCategoryPageEvent
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.repo.common.model.PoiCategory

@StabilityInferred(parameters = 0)
class MapDispatcher(val proxy: DeepLinkProxy) : Dispatcher {

    /**
     * Canhandle: map/category?<param>, `param`s are:
     *  <ul>
     *  <li>`type` is a name of [PoiCategory] </li>
     *  <li>`lat` is a latitude in `double` </li>
     *  <li>`lng` is a longitude in `double` </li>
     *  <li>zoom ranges are: far, close</li>
     * </ul>
     */
    override fun canHandle(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        // At least two segments are required, so map/category is the shortest accepted path and a
        // lone segment is refused.
        if (pathSegments.size < 2) return false

        val firstSegment = pathSegments.firstOrNull()?.lowercase()
        if ("map" != firstSegment) return false

        val lastSegment = pathSegments.lastOrNull()?.lowercase()
        return "category" == lastSegment
    }

    override fun dispatch(uri: Uri) {
        val lastSegment = uri.lastPathSegment?.lowercase()
        if ("category" == lastSegment) {
            proxy.postEventWhenAvailable(MapCategoryPageEvent())
            // short pause after opening the category page before posting the category event
            Thread.sleep(200)

            val type = uri.getQueryParameter("type")
            val lat = uri.getQueryParameter("lat")?.toDouble()
            val lng = uri.getQueryParameter("lng")?.toDouble()
            val cameraPosition =
                uri.getQueryParameter("zoom")?.let { zoom -> zoomLevels.firstOrNull { it.first == zoom.lowercase() }?.second }
            // type is uppercased and must equal a PoiCategory name. Otherwise dispatch returns
            // after the page event has already been posted.
            val category = type?.uppercase()?.takeIf { PoiCategory.values().map { it.name }.contains(it) } ?: return
            proxy.postEventWhenAvailable(MapCategoryEvent(category, lat, lng, cameraPosition))
        }
    }

    private companion object {
        /** zoom ranges*/
        private val zoomLevels = arrayOf("far" to 12.5f, "close" to 15.8f)
    }
}
