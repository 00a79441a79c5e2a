package com.renrivio.guide.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.renrivio.R
import com.renrivio.common.button.BaseButton
import com.renrivio.guide.compose.OnBoardingValue
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.body2
import com.renrivio.theme.themeColor13
import com.renrivio.theme.typography
import com.renrivio.theme.util.SizeConfig
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

/**
 * The header that appears at the top of every onboarding screen. It contains a large icon
 * (drawn from [OnBoardingValue.imageRes]), a title, and a description paragraph.
 *
 * @param modifier Applied to the content column.
 * @param properties The [OnBoardingValue] supplying the icon, title, and description.
 */
@Composable
fun GuideHeader(
    modifier: Modifier = Modifier,
    properties: OnBoardingValue
) {

    val horizontalPadding = scaleWidthDp(24)
    val verticalSpacing = scaleHeightDp(16)
    // The caller's modifier goes to the inner Column, not this Box, so the Box always fills the
    // available height and the content stays pinned to the top-left.
    Box(
        modifier = Modifier.fillMaxHeight()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = modifier.align(Alignment.TopStart)
        ) {
            // The title string doubles as the image's accessibility label, so the icon needs no
            // separate description resource.
            Image(
                painter = painterResource(properties.imageRes),
                contentDescription = stringResource(properties.titleRes)
            )

            // fillMaxWidth comes before the padding, so the padding is taken out of the full width
            // rather than added to it.
            Text(
                text = stringResource(properties.titleRes),
                style = typography.h1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = verticalSpacing)
                    .padding(horizontal = horizontalPadding)
            )

            // A screen height of 1 is treated as "size not yet known" and falls back to a fixed
            // 0.25sp. Otherwise the spacing grows with screen height divided by density, e.g. 2400
            // × 0.00029620854 / 3 ≈ 0.237sp.
            Text(
                text = stringResource(properties.bodyRes),
                style = typography.body2.copy(
                    // 0.25sp scaled to the screen height once the screen size is known
                    letterSpacing = TextUnit(
                        if (SizeConfig.designHeight != 1) SizeConfig.designHeight * 0.00029620854f / SizeConfig.dpScale else 0.25f,
                        TextUnitType.Sp
                    ),
                    lineHeight = scaleHeightSp(24)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = verticalSpacing)
                    .padding(horizontal = horizontalPadding)
            )
        }
    }
}

/**
 * The navigation footer pinned to the bottom of every onboarding screen.
 *
 * Contains two actions:
 * - **Primary button** – calls [onNext] to advance to the next screen.
 * - **Skip text** – calls [onSkip] to skip the onboarding flow.
 *
 * The footer is wrapped in [navigationBarsPadding] so it sits above the system navigation bar
 * even on edge-to-edge devices.
 *
 * @param horizontalPadding Horizontal margin applied to the footer column.
 * @param verticalSpacing Gap between the primary button and the skip text below it.
 * @param onNext Callback to advance to the next screen.
 * @param onSkip Callback to skip the entire onboarding flow.
 */
@Composable
fun GuideFooter(
    horizontalPadding: Dp,
    verticalSpacing: Dp,
    onNext: () -> Unit,
    onSkip: () -> Unit
) {
    // navigationBarsPadding is applied inside the horizontal padding, so the inset adds to the
    // margins instead of replacing them.
    Column(
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .navigationBarsPadding()
    ) {
        BaseButton(onClick = onNext, content = { Text(text = "Next") })

        // The tap area is only the text's own bounds, because clickable is its only modifier.
        Text(
            text = stringResource(R.string.skip),
            style = typography.bodyMedium,
            color = themeColor13,
            modifier = Modifier.clickable { onSkip() }
        )
    }
}
