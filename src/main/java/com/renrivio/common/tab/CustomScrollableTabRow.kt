/*
 * Tab strip for Compose whose tabs are measured at their natural widths and placed left to right
 * inside a horizontal scroller. Layout builds the list of tab positions, and the divider and
 * indicator slots are placed against it. A remembered ScrollableTabData carries the scroll state,
 * a coroutine scope and the last selected index across recompositions; when the selected index
 * differs from that index, the row computes a centring offset and launches a scroll to it.
 */
package com.renrivio.common.tab

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

/**
 * Animation of the row's scroll when the selected tab changes.
 */
internal val ScrollAnimationSpec: AnimationSpec<Float> =
    tween(durationMillis = 250, easing = FastOutSlowInEasing)

/**
 * A horizontally scrolling row of tabs laid out at their own widths: tabItemPadding before the
 * first and after the last tab, tabItemSpacing between tabs. The divider spans the row's bottom,
 * the indicator gets the tabs' positions, and a newly selected tab is scrolled to the centre where
 * the row allows.
 */
@Composable
fun CustomScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    selectedTabColor: Color,
    tabItemSpacing: Dp,
    tabItemPadding: Dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    Surface(modifier = modifier, color = backgroundColor, contentColor = selectedTabColor) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Remembered so that the last selected index survives recomposition; a new scroll state or
        // scope gives a new holder.
        val tabData = remember(scrollState, coroutineScope) {
            ScrollableTabData(scrollState, coroutineScope)
        }
        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .clipToBounds()
        ) { constraints ->
            val padding = tabItemPadding.roundToPx()
            val spacing = tabItemSpacing.roundToPx()
            // Dropping the minimum width lets each tab take its own width instead of being
            // stretched to the row's minimum.
            val tabConstraints = constraints.copy(minWidth = 0)
            val tabPlaceables = subcompose(TabSlots.Tabs, content).map { it.measure(tabConstraints) }

            // Example: padding 16, spacing 8 and tabs 100, 80 and 120 px wide give 32 + 16 + 300 =
            // 348; with no tabs the spacing term is 0, and the row is just the two paddings and 0
            // high.
            var layoutWidth = padding * 2 + spacing * (tabPlaceables.size - 1).coerceAtLeast(0)
            var layoutHeight = 0
            tabPlaceables.forEach {
                layoutWidth += it.width
                layoutHeight = maxOf(layoutHeight, it.height)
            }

            layout(layoutWidth, layoutHeight) {
                val tabPositions = mutableListOf<TabPosition>()
                var left = padding
                // With those numbers the tabs start at 16, 124 and 212.
                tabPlaceables.forEach {
                    it.placeRelative(left, 0)
                    tabPositions.add(TabPosition(left = left.toDp(), width = it.width.toDp()))
                    left += it.width + spacing
                }

                subcompose(TabSlots.Divider, divider).forEach {
                    // The divider is forced to the full row width and set on the bottom edge,
                    // after the tabs, so it lies over them.
                    val placeable = it.measure(
                        constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth)
                    )
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }

                subcompose(TabSlots.Indicator) { indicator(tabPositions) }.forEach {
                    // The indicator gets a fixed box the size of the row and draws itself at the
                    // positions it was given.
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }

                // Comparing with the stored index scrolls only when the selection changes, not on
                // every layout pass; an index with no tab is recorded but not scrolled to.
                if (selectedTabIndex != tabData.selectedTab) {
                    tabData.selectedTab = selectedTabIndex
                    tabPositions.getOrNull(selectedTabIndex)?.let { position ->
                        val offset = position.scrollOffset(this@SubcomposeLayout, padding, tabPositions, tabData)
                        if (tabData.scrollState.value != offset) {
                            // Layout cannot suspend, so the scroll runs in the remembered scope.
                            tabData.coroutineScope.launch { ScrollToOffsetAction(tabData, offset)() }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The scroll value that puts this tab in the middle of the visible part of the row, kept within
 * the row's scroll range.
 */
private fun TabPosition.scrollOffset(
    density: Density,
    edgeOffset: Int,
    tabPositions: List<TabPosition>,
    tabData: ScrollableTabData
): Int = with(density) {
    // The list is never empty here, since the caller found the selected tab in it; the total
    // equals the layout width, e.g. 212 + 120 + 16 = 348.
    val totalTabRowWidth = tabPositions.last().right.roundToPx() + edgeOffset
    // maxValue is content width minus viewport width, so this recovers the viewport: a 200 px
    // viewport gives maxValue 148 and visible 200.
    val visibleWidth = totalTabRowWidth - tabData.scrollState.maxValue
    val tabOffset = left.roundToPx()
    val scrollerCenter = visibleWidth / 2
    val tabWidth = width.roundToPx()
    val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)
    val availableSpace = (totalTabRowWidth - visibleWidth).coerceAtLeast(0)
    // For the tab at 212 that is 120 wide: 212 - (100 - 60) = 172, clamped to 148, the farthest
    // the row can scroll.
    centeredTabOffset.coerceIn(0, availableSpace)
}
