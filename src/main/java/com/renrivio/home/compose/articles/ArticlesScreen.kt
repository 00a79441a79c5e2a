/*
 * Builds the articles screen as a heading above a tab header with four tabs, each rendering a page
 * composable that shares the same navigator and analytics utility. When a tab index is reported
 * back, an "articles_view_m" event is logged with section_name set to that tab's localized title.
 * A second column, composed after the content, holds a top bar whose back action calls
 * navigator.navigateBack().
 */
package com.renrivio.home.compose.articles

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.tab.HeaderTabWithContent
import com.renrivio.common.tab.TabContent
import com.renrivio.home.compose.articles.tab.CommunityPage
import com.renrivio.home.compose.articles.tab.ElectricVehiclesPage
import com.renrivio.home.compose.articles.tab.TravelTabPage
import com.renrivio.home.compose.articles.tab.DrivingPage
import com.renrivio.login.compose.component.TopBar
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

/**
 * The context defaults to LocalContext.current and is used only to read section titles for
 * analytics.
 */
@Composable
fun ArticlesScreen(
    navigator: ArticlesNavigator,
    analyticsUtils: AnalyticsUtils,
    context: Context = LocalContext.current
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        val tabs = listOf(
            TabContent(stringResource(R.string.travel_page)) {
                TravelTabPage(
                    mAnalyticsUtils = analyticsUtils,
                    navigator = navigator
                )
            },
            TabContent(stringResource(R.string.electric_vehicles)) {
                ElectricVehiclesPage(
                    mAnalyticsUtils = analyticsUtils,
                    navigator = navigator
                )

            },
            TabContent(stringResource(R.string.driving_page)) {
                DrivingPage(
                    mAnalyticsUtils = analyticsUtils,
                    navigator = navigator
                )

            },
            TabContent(stringResource(R.string.community_page)) {
                CommunityPage(
                    mAnalyticsUtils = analyticsUtils,
                    navigator = navigator
                )
            }
        )

        // The heading gets 24 scaled units of padding on the start, top and end but none below,
        // and is cut to one ellipsized line.
        Text(
            modifier = Modifier.padding(
                start = 24.scaleWidthDp, top = 24.scaleHeightDp, end = 24.scaleWidthDp, bottom = 0.scaleHeightDp
            ),
            text = stringResource(R.string.articles),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.h1
        )
        // Indices map to tabs by position, e.g. index 2 logs section_name as the driving page
        // title; any index outside 0..3 logs nothing because the when has no else branch.
        HeaderTabWithContent(tabs, 0) { index ->
            when (index) {
                0 -> analyticsUtils.logEvent("articles_view_m") {
                    putString("section_name", context.getString(R.string.travel_page))
                }
                1 -> analyticsUtils.logEvent("articles_view_m") {
                    putString("section_name", context.getString(R.string.electric_vehicles))
                }
                2 -> analyticsUtils.logEvent("articles_view_m") {
                    putString("section_name", context.getString(R.string.driving_page))
                }
                3 -> analyticsUtils.logEvent("articles_view_m") {
                    putString("section_name", context.getString(R.string.community_page))
                }
            }
        }
    }
    // This column is composed after the content column, and its back action only delegates to the
    // navigator.
    Column(modifier = Modifier) {
        TopBar(stringResource(id = R.string.articles), true) {
            navigator.navigateBack()
        }
    }
}
