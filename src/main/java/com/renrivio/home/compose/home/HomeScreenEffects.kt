/*
 * Wires the home screen's side effects into a coroutine scope by launching three concurrent
 * collectors. Two collectors hand off to helper functions, and the third consumes the model's
 * action stream directly. That inline collector maps each HomeScreenAction to an optional
 * analytics call followed by one HomeNavigator call. All collectors live only as long as the
 * receiver scope.
 */
package com.renrivio.home.compose.home

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.home.compose.home.event.HomeScreenAction
import com.renrivio.home.compose.home.event.HomeScreenState
import com.renrivio.repo.common.model.NavigationContentType
import com.evdenor.manager.EvdeNorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts the home screen's state observers and handles the navigation actions emitted by [HomeViewModel].
 */
fun CoroutineScope.homeScreenEffects(
    model: HomeViewModel,
    scrollState: ScrollState,
    heroState: State<HomeScreenState?>,
    context: Context,
    analytics: AnalyticsUtils,
    navigator: HomeNavigator,
) {

    // Each launch starts an independent child coroutine of the receiver scope, and none waits for
    // another, so a slow handler in one collector does not hold up the others.
    launch { collectScrollTabToTop(model, scrollState) }
    launch { collectHomeActions(context, analytics, navigator, model) }
    // Both collectors see every action; each handles its own subset and skips the rest;
    // collectLatest cancels an unfinished handler when a newer action arrives.
    launch { model.actions.collectLatest { event ->

        when (event) {
            is HomeScreenAction.NavigateToProfile -> {
                // Analytics is sent before the navigator call, so the click is recorded ahead of
                // the screen change.
                analytics.sendEvent(null, "home_user_icon_click_m")
                navigator.openSettings()
            }

            is HomeScreenAction.NavigateToNotification -> {
                analytics.sendEvent(null, "home_notification_click_m")
                navigator.openNotifications()
            }

            is HomeScreenAction.NavigateToRsaPageNewRequest -> {
                analytics.sendEvent(null, "home_broken_down_click_m")
                navigator.openServices()
            }

            is HomeScreenAction.NavigateToTrackMyPatrol -> {
                analytics.sendEvent(null, "home_track_patrol_click_m")
                navigator.navigateBack()
            }

            is HomeScreenAction.NavigateToHeroArticle -> {
                // The hero-banner branch does three things in order: it logs analytics with a
                // bundle built from the action, records a message-center engagement, and then
                // navigates according to the content type.
                analytics.logEventWithAction(
                    event = "home_hero_banner_click_m",
                    action = HeroArticleBundleWriter(event),
                )
                // Record the hero-banner click as a message-center open engagement.
                event.id?.let {
                    // A null id skips only the engagement tracking; analytics and navigation still
                    // run.
                    EvdeNorManager.getInstance(context).trackMessageCenterOpenEngagement(it)
                }
                // Only deep-link, rich-message and web URLs lead anywhere; any other content type
                // falls through to the empty branch, leaving the click logged but with no
                // navigation. Web URLs always open as non-shareable.
                when (val contentType = event.contentType) {
                    is NavigationContentType.DeeplinkUrl -> navigator.openPoiDetails(contentType.url)
                    is NavigationContentType.RichMessage -> navigator.openPlaceById(contentType.html)
                    is NavigationContentType.WebUrl -> navigator.openTabLink(
                        event.title,
                        contentType.url,
                        false,
                    )
                    else -> {}
                }
            }

            is HomeScreenAction.NavigateToRecommendationArticle -> {
                // Analytics depends on a non-null section, but navigation does not: a
                // recommendation whose section is null still opens its link, unlogged, with its
                // own shareable flag.
                event.section?.let {
                    analytics.logEventWithAction("home_article_click_m", RecommendationArticleBundleWriter(event))
                }
                navigator.openTabLink(event.title, event.link, event.isShareable)
            }

            is HomeScreenAction.NavigateToTermsAndConditionsWebViewPage -> {
                // Terms, logout and EV actions navigate without logging any analytics.
                navigator.openHelp()
            }

            is HomeScreenAction.ForceToLogout -> {
                navigator.openParking()
            }

            is HomeScreenAction.NavigateToArticlePage -> {
                // Three see-more actions share this event name, and only the bundle writer tells
                // them apart in analytics.
                analytics.logEventWithAction("home_article_see_more_click_m", ArticlePageBundleWriter(event))
                navigator.openMembershipCards()
            }

            is HomeScreenAction.NavigateToSeeMoreArticle -> {
                analytics.logEventWithAction("home_article_see_more_click_m", SeeMoreArticleBundleWriter(event))
                navigator.openTabLink(event.title, event.link, false)
            }

            is HomeScreenAction.NavigateToCollectionPage -> {
                analytics.logEventWithAction("home_article_see_more_click_m", CollectionPageBundleWriter(event))
                navigator.openInAppLink(event.sectionTag, event.sectionHeader)
            }

            is HomeScreenAction.NavigateToEv -> {
                navigator.openRoadside()
            }

            else -> {}
        }


    } }
}
