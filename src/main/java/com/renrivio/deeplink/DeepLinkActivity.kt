/*
 * Handles an incoming deep link and finishes straight away. A message-id extra marks that message
 * read in the background. With no signed-in member, the whole link goes to the splash screen.
 * Otherwise a tab link opens the main screen on that tab and posts its event, and matching
 * dispatchers run. Every intent carrying a link then sends a deeplink_click analytics event.
 */
package com.renrivio.deeplink

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.deeplink.dispatcher.decodeDestination
import com.renrivio.repo.message.MessageRepository
import com.evdenor.manager.EvdeNorManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeepLinkActivity : Hilt_DeepLinkActivity() {
  @Inject
  lateinit var deepLinkRouter: DeepLinkRouter

  @Inject
  lateinit var schedulerProvider: BaseSchedulerProvider

  @Inject
  lateinit var messageRepository: MessageRepository

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Routes the launch intent through onNewIntent so first launches and later deliveries take the
    // same path.
    onNewIntent(intent)
  }

  public override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // The read mark is fire-and-forget: success is ignored and errors are only printed.
    intent.getStringExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY)?.let { messageId ->
      messageRepository.markReadByMessageId(messageId)
        .subscribeOn(schedulerProvider.ioScheduler())
        .observeOn(schedulerProvider.ioScheduler())
        .subscribe({}, {
          println(it)
        })
    }

    intent.data?.let { deepLink ->
      deepLink.path
      deepLink.query

      if (deepLinkRouter.memberRepo.member == null) {
        // Passes the full link string, so no tab or dispatcher handling happens here for
        // signed-out users.
        deepLinkRouter.proxy.openSplash(
          deepLink.toString()
        )
      }
      else {
        // Matching is case-insensitive: for /Benefits/offers the segment becomes benefits, main
        // opens with main_tab 3, and BenefitsTabEvent is posted once a subscriber exists.
        deepLink.pathSegments.firstOrNull()
          ?.takeIf { DeepLinkRouter.tabRoutes.contains(it.lowercase()) }
          ?.let { segment ->
            DeepLinkRouter.tabRoutes[segment.lowercase()]?.let {
              val index = it.first

              ARouter.getInstance()
                .build("/app/main")
                .withFlags(
                  Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                .withInt(
                  "main_tab",
                  index,
                )
                .navigation()

              deepLinkRouter.proxy.postEventWhenAvailable(it.second)
            }
          }

        // If neither a tab nor a dispatcher accepts the link, main opens on tab 0; otherwise every
        // matching dispatcher runs, not just the first.
        val isTabLink = DeepLinkRouter.tabRoutes.containsKey(deepLink.pathSegments.firstOrNull()?.lowercase())
        deepLinkRouter.dispatchers
          .filter { it.canHandle(deepLink) }
          .also { filteredDispatchers ->
            if (filteredDispatchers.isEmpty() && !isTabLink) {
              ARouter.getInstance()
                .build("/app/main")
                .withFlags(
                  Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                .withInt(
                  "main_tab",
                  0,
                )
                .navigation()
            }
          }
          .forEach { it.dispatch(deepLink) }
      }

      // Analytics runs whether or not a member is signed in; a missing medium, query or
      // destination is sent as an empty string.
      val medium = deepLink.getQueryParameter("medium") ?: ""
      val params = deepLink.query ?: ""

      val url = deepLink.decodeDestination() ?: ""
      val bundle = Bundle()
      bundle.putString("path", deepLink.path)
      bundle.putString("medium", medium)
      bundle.putString("params", params)
      bundle.putString("url", url)

      deepLinkRouter.analytics.sendEvent(bundle, "deeplink_click")
    }

    // Finishes even when the intent has no data, so this activity never stays on screen.
    finish()
  }
}
