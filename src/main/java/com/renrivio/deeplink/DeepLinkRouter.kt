/*
 * Singleton bundle of what DeepLinkActivity needs: the injected dispatchers, the navigation proxy,
 * the member source and analytics, plus a fixed table of tab links.
 */
package com.renrivio.deeplink

import com.renrivio.basic.event.BenefitsTabEvent
import com.renrivio.basic.event.CommunityTabEvent
import com.renrivio.basic.event.HomeTabEvent
import com.renrivio.basic.event.MapTabEvent
import com.renrivio.basic.event.ServicesTabEvent
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.deeplink.dispatcher.Dispatcher
import com.renrivio.repo.member.MemberDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeepLinkRouter @Inject constructor(
  var dispatchers: List<@JvmSuppressWildcards Dispatcher>,
  val proxy: DeepLinkProxy,
  val memberRepo: MemberDataSource,
  val analytics: AnalyticsUtils
) {
  companion object {
    // Tab path segment to main tab index and the event posted for that tab
    val tabRoutes =
      mapOf(
        "home" to Pair(0, HomeTabEvent()),
        "services" to Pair(1, ServicesTabEvent()),
        "benefits" to Pair(3, BenefitsTabEvent()),
        "map" to Pair(2, MapTabEvent()),
        "community" to Pair(4, CommunityTabEvent()),
      )
  }
}
