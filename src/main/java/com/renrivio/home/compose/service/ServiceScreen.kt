/*
 * Renders the services screen as a full-size column with a one-line header above a two-tab area.
 * The car tab and the travel tab pages get the navigator and analytics passed in, only the car
 * page also gets the scheme validator, and tab clicks are reported out through onTabClick.
 */
package com.renrivio.home.compose.service

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.tab.HeaderTabWithContent
import com.renrivio.common.tab.TabContent
import com.renrivio.common.util.SchemeValidator
import com.renrivio.home.compose.service.tab.CarPage
import com.renrivio.home.compose.service.tab.TravelPage
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightSp

@Composable
fun ServiceScreen(
    servicesNavigator: ServicesNavigator,
    analyticsUtils: AnalyticsUtils,
    schemeValidator: SchemeValidator,
    onTabClick: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top
    ) {
        // List order sets the tab indices: index 0 is the car page and index 1 the travel page, so
        // reordering changes which page initialTabIndex and onTabClick refer to.
        val tabs = listOf(

            TabContent(title = stringResource(R.string.services_first_tab_title),
                content = { CarPage(servicesNavigator, analyticsUtils, schemeValidator) }),

            TabContent(
                title = stringResource(R.string.services_second_tab_title),
                content = { TravelPage(servicesNavigator, analyticsUtils) }),

            )

        // The header is clipped to a single line with an ellipsis, and its line height goes
        // through scaleHeightSp rather than a fixed sp value.
        Text(
            text = stringResource(id = R.string.services_header),
            modifier = Modifier.padding(
                start = 24.dp, top = 24.dp, end = 24.dp, bottom = 22.dp
            ),
            lineHeight = scaleHeightSp(36),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.h1,
        )

        // onTabClick is passed positionally as the third argument, so it must stay in step with
        // HeaderTabWithContent's parameter order.
        HeaderTabWithContent(tabs = tabs, initialTabIndex = 0, onTabClick)
    }
}
