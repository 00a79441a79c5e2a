package com.renrivio.common.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object TabRowDefaults {

    /**
     * Shared fixed height for a tab in the row.
     */
    val TabHeight = 52.dp

    /**
     * Default thickness of the divider passed as [CustomScrollableTabRow]'s `divider`.
     */
    private val DividerThickness = 1.dp

    /**
     * Default height of the indicator passed as [CustomScrollableTabRow]'s `indicator`.
     */
    private val IndicatorHeight = 2.dp

    /**
     * Default composable to be passed as the `divider` parameter to [CustomScrollableTabRow].
     *
     * @param modifier modifier for the divider
     * @param thickness thickness of the divider, by default [DividerThickness].
     * @param color color of the divider, by default [LocalContentColor] with an alpha of 0.12f.
     */
    @Composable
    fun Divider(
        modifier: Modifier = Modifier,
        thickness: Dp = DividerThickness,
        color: Color = LocalContentColor.current.copy(alpha = 0.12f)
    ) {
        // The startIndent argument makes this call resolve to the Material Divider; without it, it
        // would call this function recursively.
        Divider(
            modifier = modifier,
            color = color,
            thickness = thickness,
            startIndent = 0.dp
        )
    }

    /**
     * Default indicator as a line at the bottom of a tab.
     *
     * @param modifier modifier for the indicator
     * @param height height of the indicator drawn, by default [IndicatorHeight]
     * @param color color of the indicator, by default [LocalContentColor]
     */
    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        height: Dp = IndicatorHeight,
        color: Color = LocalContentColor.current
    ) {
        // The caller's modifier is applied first, so any width it sets (as tabIndicatorOffset
        // does) bounds this fillMaxWidth. That keeps the bar to one tab's width.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height)
                .background(color)
        )
    }
}
