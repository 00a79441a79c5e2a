/*
 * Sends one services view analytics event tagged with the Cars & Driving tab.
 */
package com.renrivio.home.compose.service.tab

import com.renrivio.basic.util.AnalyticsUtils

suspend fun logServicesView(analytics: AnalyticsUtils) {
    analytics.logEvent("services_view_m") {
        putString("tab", "Cars & Driving")
    }
}
