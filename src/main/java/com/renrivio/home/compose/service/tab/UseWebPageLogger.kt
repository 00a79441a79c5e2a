/*
 * Bundle filler tagging an event with the Cars & Driving tab and the web-page action's section and
 * title; other action types make the casts throw.
 */
package com.renrivio.home.compose.service.tab

import android.os.Bundle
import com.renrivio.home.compose.service.event.ServiceScreenAction

private class UseWebPageLogger(
    private val action: ServiceScreenAction
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("tab", "Cars & Driving")
        bundle.putString("section_name", (action as ServiceScreenAction.UseWebPage).section)
        bundle.putString("category", (action as ServiceScreenAction.UseWebPage).title)
    }
}
