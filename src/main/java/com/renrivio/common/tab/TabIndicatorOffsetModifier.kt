/*
 * Builds a modifier that slides and resizes a tab indicator to match the given tab's left edge and
 * width. Both values animate separately over 250 ms with the same easing, so a new tab position
 * makes each one glide from its current value.
 */
package com.renrivio.common.tab

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo

/**
 * Places the indicator at the bottom start of the tab row, animating its offset and width
 * to match [currentTabPosition].
 */
fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition) =
    composed(
        inspectorInfo = debugInspectorInfo {
            name = "tabIndicatorOffset"
            value = currentTabPosition
        }
    ) {
        val widthStateAnimatable = animateDpAsState(
            currentTabPosition.width,
            tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
        val offsetStateAnimatable = animateDpAsState(
            currentTabPosition.left,
            tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
        // The element fills the row's width, then is anchored at the bottom-start corner. This
        // makes the offset count from the row's left edge and lets the animated width set the
        // indicator's size.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = offsetStateAnimatable.value)
            .width(width = widthStateAnimatable.value)
    }
