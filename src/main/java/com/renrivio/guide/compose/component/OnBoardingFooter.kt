/*
 * Renders the onboarding pager's footer. It reads the pager's current page and swipe offset to set
 * its top padding, then shows an optional dot indicator. Below a flexible gap it shows either
 * guide controls that drive the pager or landing actions. The landing page sits at index
 * properties.size, one past the last guide page. Each landing action sends an analytics event,
 * then hands off to the navigator, a custom tab or the caller's callback.
 */
package com.renrivio.guide.compose.component

import androidx.compose.foundation.ExperimentalFoundationApi
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.renrivio.common.composable.rememberAnalytics
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.guide.compose.OnBoardingNavigator
import com.renrivio.guide.compose.OnBoardingValue
import com.renrivio.theme.themeColor6
import com.renrivio.theme.themeColor7
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp
import com.renrivio.web.util.WebViewUtils
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnBoardingFooter(
    indicatorCount: Int,
    pagerState: PagerState,
    properties: List<OnBoardingValue>,
    outerPadding: Dp,
    innerPadding: Dp,
    showIndicator: Boolean,
    joinTitle: String,
    joinUrl: String,
    joinEvTitle: String,
    navigator: OnBoardingNavigator,
    tabHelper: CustomTabActivityHelper,
    context: Context = LocalContext.current,
    onClickJoinEv: () -> Unit
) {

    val indicatorStartPadding = scaleWidthDp(24)
    val arrowPadding = scaleHeightDp(16)
    val analytics = rememberAnalytics()
    // Scope tied to this composition, needed because pager scrolls are suspend calls and click
    // handlers are not.
    val coroutineScope = rememberCoroutineScope()

    // Interpolates the top padding while swiping between the last guide page and the landing page
    val paddingTop = when {
        // Worked example with outer 100 and inner 40: on the landing page dragged back with
        // fraction -0.5, padding is 40 + 60 × 0.5 = 70; at rest (fraction 0) it is 40.
        pagerState.currentPage == properties.size && pagerState.currentPageOffsetFraction <= 0f -> {
            innerPadding - (outerPadding - innerPadding) * pagerState.currentPageOffsetFraction
        }

        // Dragging forward from the last guide page with fraction 0.5 gives 100 - 30 = 70,
        // matching the landing branch at the handover, so the padding changes without a jump.
        pagerState.currentPage == properties.size - 1 && pagerState.currentPageOffsetFraction >= 0f -> {
            outerPadding - (outerPadding - innerPadding) * pagerState.currentPageOffsetFraction
        }

        else -> {
            // Any other page, or swiping away from the landing pair, keeps the full outer padding.
            outerPadding
        }
    }

    Column(
        modifier = Modifier
            .padding(top = paddingTop)
            .navigationBarsPadding()
            .padding(bottom = scaleHeightDp(32))
    ) {
        Spacer(
            modifier = Modifier
                .heightIn(scaleHeightDp(20), scaleHeightDp(48))
                .background(color = Color.Yellow)
        )

        if (showIndicator) {
            DotIndicator(
                pagerState = pagerState,
                count = indicatorCount,
                modifier = Modifier.padding(start = indicatorStartPadding),
                activeColor = themeColor6,
                inactiveColor = themeColor7
            )
        }

        // Takes all leftover height so the footer controls sit at the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        // Guide controls need the indicator shown and a non-landing page; if showIndicator is
        // false, the landing footer shows on every page.
        if (showIndicator && pagerState.currentPage != properties.size) {
            GuideFooter(
                horizontalPadding = indicatorStartPadding,
                verticalSpacing = arrowPadding,
                onNext = {
                    coroutineScope.launch {
                        // From the last guide page this animates onto the landing page.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                },
                onSkip = {
                    coroutineScope.launch {
                        // Skip jumps straight to the landing page without animation.
                        pagerState.scrollToPage(properties.size)
                    }
                }
            )
        } else {
            // Each tap logs its own event name before acting, so the events fire even if the
            // follow-up action fails.
            LandingFooter(
                horizontalPadding = indicatorStartPadding,
                joinNowTitle = joinTitle,
                joinEvTitle = joinEvTitle,
                onTapCall = {
                    analytics.sendEvent(null, event = "pre_login_call_click_m")
                    navigator.onSkip()
                },
                onTapSignIn = {
                    analytics.sendEvent(null, event = "pre_login_sign_in_click_m")
                    navigator.finishOnBoarding()
                },
                onTapJoinNow = {
                    analytics.sendEvent(null, event = "pre_login_join_click_m")
                    val uri = Uri.parse(joinUrl)
                    val trackingUri = Uri.parse(WebViewUtils.addTrackingParameters(uri))
                    tabHelper.openCustomTab(context, trackingUri)
                },
                onTapJoinEv = {
                    analytics.sendEvent(null, event = "ev_join_button_click_m")
                    onClickJoinEv()
                }
            )
        }
    }
}
