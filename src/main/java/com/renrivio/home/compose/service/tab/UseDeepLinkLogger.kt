/*
 * Bundle filler tagging an event with the Cars & Driving tab and the deep-link action's section
 * and title; any other action type makes the casts throw.
 */
package com.renrivio.home.compose.service.tab

import android.os.Bundle
import com.renrivio.home.compose.service.event.ServiceScreenAction

private class UseDeepLinkLogger(
    private val action: ServiceScreenAction
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("tab", "Cars & Driving")
        bundle.putString("section_name", (action as ServiceScreenAction.UseDeepLink).section)
        bundle.putString("category", (action as ServiceScreenAction.UseDeepLink).title)
    }
}
