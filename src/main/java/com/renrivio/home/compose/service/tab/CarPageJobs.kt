/*
 * Connects the car service page to its view model by starting four coroutines that run
 * concurrently in the receiver scope. Three pass their work to helper functions, which receive the
 * view model together with the scroll state, the screen state, or the context, analytics and
 * navigator. The fourth collects the view model's action stream and handles each matching
 * navigation action: it logs an analytics event where one is defined, then calls the navigator.
 * Actions with no matching case fall to an empty branch, and the launches do not depend on each
 * other, so no order among them is guaranteed.
 */
package com.renrivio.home.compose.service.tab

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.home.compose.service.ServiceViewModel
import com.renrivio.home.compose.service.ServicesNavigator
import com.renrivio.home.compose.service.event.ServiceScreenAction
import com.renrivio.home.compose.service.event.ServiceScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun CoroutineScope.launchCarPageJobs(
  model: ServiceViewModel,
  scrollState: ScrollState,
  screenState: State<ServiceScreenState>,
  context: Context,
  analytics: AnalyticsUtils,
  navigator: ServicesNavigator,
) {
  // Each helper gets its own launch so it can suspend without holding up the others.
  launch { scrollToTopOnTabAction(model, scrollState) }

  launch { syncMemberNumber(model, screenState) }

  launch { handleServiceActions(model, context, analytics, navigator) }

  launch {
    // Both collectors see every action and each handles its own; collectLatest cancels
    // unfinished handling of an action as soon as the next action arrives.
    model.actions.collectLatest { action ->
      when (action) {
        is ServiceScreenAction.NavigateToCompareRsaWeb -> {
          analytics.logEventWithAction(
            "services_broken_down_pop_click_m",
            {},
          )
          navigator.openInsurance()
        }
        is ServiceScreenAction.NavigateToRsaPageNewRequest -> {
          analytics.logEventWithAction(
            "services_broken_down_click_m",
            {},
          )
          navigator.openServiceMap()
        }
        is ServiceScreenAction.NavigateToTrackMyPatrol -> {
          analytics.logEventWithAction(
            "services_track_patrol_click_m",
            {},
          )
          navigator.navigateBack()
        }
        is ServiceScreenAction.NavigateToBookNowBattery -> {
          // This case only navigates; unlike the other navigation cases, it logs no analytics
          // event.
          navigator.openTravelServices()
        }
        is ServiceScreenAction.UseWebPage -> {
          // If the section is null, the tile-click event is skipped, but the page still opens
          // below.
          if (action.section != null) {
            analytics.logEventWithAction(
              "services_home_tile_click_m",
              {},
            )
          }
          navigator.openServiceWebPage(action.title, action.pageUrl)
        }
        is ServiceScreenAction.UseDeepLink -> {
          if (action.section != null) {
            analytics.logEventWithAction(
              "services_home_tile_click_m",
              {},
            )
          }
          navigator.openServiceLink(action.title, action.pageUrl)
        }
        else -> {}
      }
    }
  }
}
