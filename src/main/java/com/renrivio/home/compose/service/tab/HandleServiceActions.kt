/*
 * Collects the view model's action stream and turns each screen action into a phone call, an
 * analytics event, a navigator call, or an event followed by a navigation. Actions without a
 * branch fall into the empty else and are ignored, so a new action type does nothing here until a
 * branch is added. The function stays suspended for as long as the flow keeps being collected.
 */
package com.renrivio.home.compose.service.tab

import android.content.Context
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.common.util.PhoneUtils
import com.renrivio.home.compose.service.ServiceViewModel
import com.renrivio.home.compose.service.ServicesNavigator
import com.renrivio.home.compose.service.event.ServiceScreenAction
import kotlinx.coroutines.flow.collectLatest

// Logs analytics and dials or navigates for each action emitted by the view model.
suspend fun handleServiceActions(
    model: ServiceViewModel,
    context: Context,
    analytics: AnalyticsUtils,
    navigator: ServicesNavigator
) {
    // collectLatest cancels the block for an earlier action if a new one arrives while that block
    // is still suspended, so a slow event or navigation step can be cut short by the next action.
    model.actions.collectLatest { action ->
        when (action) {
            is ServiceScreenAction.OpenMemberHotline -> PhoneUtils.callSupport(context)

            is ServiceScreenAction.OpenDialRoadAssist -> {
                analytics.logEvent("services_broken_down_pop_click_m") {
                    putString("flag", context.getString(R.string.yes))
                }
                PhoneUtils.dial(context, "0491 570 006")
            }

            is ServiceScreenAction.OpenDialBookBattery -> Utils.dialPhone(context ?: return@collectLatest, "0491 570 156")
            is ServiceScreenAction.NavigateToMapTab -> {
                // The category field is the category's toString, so the logged text depends on how
                // that category type renders itself.
                analytics.logEvent("services_home_tile_click_m") {
                    putString("tab", "Cars & Driving")
                    putString("section_name", "Help me find")
                    putString("category", action.category.toString())
                }
                navigator.openServicePoi(action.category)
            }

            is ServiceScreenAction.NavigateToMapTabEVFuel -> {
                analytics.logEvent("services_home_tile_click_m") {
                    putString("tab", "Cars & Driving")
                    putString("section_name", "Help me find")
                    putString("category", "ev charging")
                }
                navigator.openRoadAssist()
            }

            is ServiceScreenAction.LogNewBatteryEventClick -> {
                // This branch only logs and starts no call or navigation.
                analytics.logEvent("services_home_tile_click_m") {
                    putString("tab", "Cars & Driving")
                    putString("section_name", "my car")
                    putString("category", "new battery")
                }
            }

            is ServiceScreenAction.NavigateToEv -> {
                analytics.sendEvent(null, "services_charge_now_click_m")
                navigator.openHelpCentre()
            }

            else -> {}
        }
    }
}
