/*
 * Loads one perk's details, then reacts to the view model's actions for as long as the calling
 * coroutine keeps collecting. Close and navigation actions go to the supplied callbacks.
 * Call-to-action and content-toggle actions also log an analytics event tagged with the action's
 * title and the business unit.
 */
package com.renrivio.home.compose.benefits

import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsAction
import com.renrivio.home.compose.benefits.viewmodel.PerkDetailsViewModel


internal class PerkDetailsEffect(
    private val viewModel: PerkDetailsViewModel,
    private val perkId: String,
    private val header: String,
    private val businessUnit: String,
    private val onClose: () -> Unit,
    private val analytics: AnalyticsUtils,
    private val onCallToAction: (String?, String?) -> Unit,
    private val onInnerLink: (String, String) -> Unit,
) {
    suspend operator fun invoke() {
        // Details are requested for perkId first, and the actions are then collected in the same
        // coroutine.
        viewModel.getPerkDetails(perkId, header, businessUnit)
        viewModel.actions.collect { action ->
            when (action) {
                is PerkDetailsAction.CloseDetailView -> onClose()
                is PerkDetailsAction.NavigateToCallToActionLink -> {
                    // Logged before handing off to onCallToAction, under the same event name that
                    // content toggles use.
                    analytics.logEventWithAction("my_perks_detailed_action_m") {
                        putString("title", action.title)
                        putString("business_unit", businessUnit)
                    }
                    onCallToAction(action.title, action.link)
                }
                is PerkDetailsAction.NavigateToInnerLink -> {
                    // Inner links are forwarded without any analytics event.
                    onInnerLink(action.title, action.link)
                }
                is PerkDetailsAction.TogglePerkContent -> {
                    analytics.logEventWithAction("my_perks_detailed_action_m") {
                        putString("title", action.title)
                        putString("business_unit", businessUnit)
                    }
                }
            }
        }
    }
}
