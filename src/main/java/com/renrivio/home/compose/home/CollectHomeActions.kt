/*
 * Turns each action emitted by the view model's actions flow into a side effect: a toast, a
 * clipboard copy, a phone call, an analytics event, or navigation through HomeNavigator. Branches
 * that both track and navigate send their analytics event first and then call the navigator.
 * Action types not listed here fall through to the empty branch and are ignored.
 */
package com.renrivio.home.compose.home

import android.content.Context
import android.widget.Toast
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.extensions.copyTextToClipboard
import com.renrivio.common.util.PhoneUtils
import com.renrivio.home.compose.home.event.HomeScreenAction
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectHomeActions(
    context: Context,
    analytics: AnalyticsUtils,
    navigator: HomeNavigator,
    model: HomeViewModel,
) {
    // collectLatest suspends here until the flow ends or the caller's coroutine is cancelled; if a
    // new action arrives while an earlier branch is still suspended, that branch is cancelled.
    model.actions.collectLatest { action ->
        when (action) {
            is HomeScreenAction.ShowToast -> Toast.makeText(context, action.message, Toast.LENGTH_SHORT).show()
            is HomeScreenAction.CopyMemberNumber -> action.memberNumber.copyTextToClipboard(context, "Copied")
            is HomeScreenAction.OpenDetailsModal -> analytics.sendEvent(event = "home_bonus_offer_learn_more_click_m")
            is HomeScreenAction.NavigateToMapTab -> {
                // Unlike the sendEvent calls, this event carries parameters set in the lambda
                // below.
                analytics.logEvent(event = "home_near_me_section_click_m") {
                    // The category is sent in its toString form, while the section name is a fixed
                    // value.
                    putString("category", action.category.toString())
                    putString("section_name", "near_me")
                }
                navigator.openPoiCategory(action.category)
            }

            is HomeScreenAction.OpenMemberHotline -> PhoneUtils.callSupport(context)

            is HomeScreenAction.NavigateToWallet -> {
                analytics.sendEvent(event = "home_wallet_click_m")
                navigator.openProfile()
            }

            is HomeScreenAction.NavigateLinkToMap -> {
                analytics.sendEvent(event = "home_bonus_offer_loc_click_m")
                navigator.openMapView()
            }

            is HomeScreenAction.NavigateToMembershipCard -> {
                analytics.logEvent(event = "home_bonus_offer_click_m") {
                    putString("title", action.title)
                }
                navigator.showMembershipCard(action.card)
            }

            is HomeScreenAction.NavigateToExploreBenefits -> {
                analytics.logEvent(event = "home_explore_offers_click_m") {
                    putString("category", action.label)
                    putString("section_name", "Explore offers")
                }
                navigator.openWebLink(action.endPoint, action.label)
            }

            is HomeScreenAction.NavigateToCommunityTab -> {
                analytics.sendEvent(event = "home_get_involved_click_m")
                navigator.openFuelFinder()
            }

            else -> {}
        }
    }
}
