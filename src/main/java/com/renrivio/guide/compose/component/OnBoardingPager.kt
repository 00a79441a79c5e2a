/*
 * Shows a horizontal onboarding pager. Pages whose index falls inside `properties` show a
 * GuideHeader for that entry, and any later page shows a LandingHeader. Each header is set to the
 * full screen width. Each header measures its rendered height, converts it from pixels to dp and
 * reports it through the guide or landing callback, so the caller can size the layout around it.
 */
package com.renrivio.guide.compose.component

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renrivio.guide.compose.OnBoardingValue

@Composable
fun OnBoardingPager(
    state: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    properties: List<OnBoardingValue>,
    onDetermineGuideHeight: (height: Dp) -> Unit,
    onDetermineLandingHeight: (height: Dp) -> Unit
) {
    // Captured once here so the layout callbacks can convert pixel heights to Dp.
    val density = LocalDensity.current
    // Each header is sized to the screen width in dp, not to the pager's own width.
    val width = LocalConfiguration.current.screenWidthDp.dp

    HorizontalPager(
        modifier = modifier,
        state = state
    ) { page ->
        if (page < properties.size) {
            // With three properties, pages 0 to 2 take this branch and each gets
            // `properties[page]`.
            GuideHeader(
                modifier = Modifier
                    .width(width)
                    .onGloballyPositioned {
                        // onGloballyPositioned runs after each layout pass, so the same height may
                        // be reported many times.
                        with(density) {
                            val dp = it.size.height.toDp()
                            onDetermineGuideHeight.invoke(dp)
                        }
                    },
                properties = properties[page]
            )
        } else {
            // Reached for any page at or past `properties.size`, for example page 3 when there are
            // three properties.
            LandingHeader(
                modifier = Modifier
                    .width(width)
                    .onGloballyPositioned {
                        with(density) {
                            val dp = it.size.height.toDp()
                            onDetermineLandingHeight.invoke(dp)
                        }
                    }
            )
        }
    }
}
