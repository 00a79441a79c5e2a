/*
 * Draws a row of page dots for a pager. The current dot is wider than the rest, and during a swipe
 * it gives part of that extra width to the neighbour the pager is moving towards, so the highlight
 * appears to slide.
 */
package com.renrivio.guide.compose.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renrivio.theme.themeColor6
import com.renrivio.theme.themeColor7
import kotlin.math.abs

@ExperimentalFoundationApi
@Composable
fun DotIndicator(
    pagerState: PagerState,
    count: Int,
    modifier: Modifier = Modifier,
    activeColor: Color = themeColor6,
    inactiveColor: Color = themeColor7,
    dotStep: Dp = 24.dp,
    dotSize: Dp = 12.dp,
    dotHeight: Dp = dotSize,
    spacing: Dp = 8.dp,
    shape: Shape = CircleShape,
) {
    // This is the extra width the active dot has over an inactive one; with the defaults it is 24
    // - 12 = 12 dp.
    val space = dotStep - dotSize
    val offset = pagerState.currentPageOffsetFraction
    // An offset of exactly 0 counts as forward, but w is 0 then, so the choice has no visible
    // effect.
    val dir = if (offset >= 0) 1 else -1

    // Width handed over from the active dot to the neighbour the pager is moving towards
    val activeOffset = space * abs(offset)
    // The active and neighbour widths always sum to dotStep + dotSize. For example, at offset 0.25
    // with the defaults, the active dot is 21 dp and the neighbour is 15 dp.
    val w = activeOffset
    val inactive = Modifier
        .size(
            width = dotSize,
            height = dotHeight
        )
        .background(color = inactiveColor, shape = shape)
    // The growing neighbour keeps the inactive colour, so only the current page's dot shows
    // activeColor.
    val pseudoActive = Modifier
        .size(
            width = dotSize + w,
            height = dotHeight
        )
        .background(color = inactiveColor, shape = shape)
    val active = Modifier
        .size(
            width = dotStep - w,
            height = dotHeight
        )
        .background(color = activeColor, shape = shape)

    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(spacing)) {

            repeat(count) {
                // The current page is checked first, and since dir is never 0 the two indices
                // never coincide.
                when (it) {
                    pagerState.currentPage -> Box(modifier = active)
                    // If currentPage + dir falls outside 0 until count, no dot matches this
                    // branch, and only the active dot shrinks.
                    pagerState.currentPage + dir -> Box(modifier = pseudoActive)
                    else -> Box(modifier = inactive)
                }
            }
        }
    }
}
