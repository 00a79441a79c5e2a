/*
 * Draws a horizontally scrolling row of tab titles with an underline indicator that is sized to
 * the measured title text and slides between tabs. HeaderTabWithContent keeps the selected index
 * and shows that tab's content below the header. Each title's Text writes its laid-out width into
 * a shared state list. The indicator reads that list together with the selected tab's position and
 * passes both to customTabIndicatorOffset, which animates the indicator's offset and width.
 */
package com.renrivio.common.tab

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renrivio.theme.displayFontFamily
import com.renrivio.theme.themeColor10
import com.renrivio.theme.themeColor12
import com.renrivio.theme.themeColor15
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.util.scaleHeightSp

/**
 * Tabs must be non-empty and initialTabIndex must be a valid index, because the selected tab's
 * content is read by direct indexing.
 */
@Composable
fun HeaderTabWithContent(
    tabs: List<TabContent>,
    initialTabIndex: Int = 0,
    onTabClick: (Int) -> Unit = {},
) {
    // Remembered without a key, so a later change to initialTabIndex does not reset the selection
    // once this is in composition.
    val selectedTabIndex = remember {
        mutableStateOf(initialTabIndex)
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        val tabList = tabs.map {
            it.title
        }
        // The click handler updates the local selection before notifying the caller, so the header
        // and the content below switch together.
        ScrollableHeaderTab(
            titles = tabList,
            selectedTabIndex = selectedTabIndex.value,
            onTabClick = {
                selectedTabIndex.value = it
                onTabClick(it)
            }
        )
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            // Only the selected tab's content is composed, so the other tabs' content leaves
            // composition when they are not shown.
            tabs[selectedTabIndex.value].content()
        }
    }
}

@Composable
fun ScrollableHeaderTab(
    titles: List<String>,
    selectedTabIndex: Int = 0,
    onTabClick: (Int) -> Unit,
) {
    val density = LocalDensity.current
    // Holds one measured text width per title, starting at 0.dp, so the indicator's width animates
    // up from zero on first layout.
    val tabWidths = remember {
        val list = mutableStateListOf<Dp>()
        repeat(titles.size) {
            list.add(0.dp)
        }
        list
    }
    // Pads the list when more titles arrive than it was first created with, so reading a new index
    // does not throw; the list is never shrunk.
    while (tabWidths.size < titles.size) {
        tabWidths.add(0.dp)
    }

    Box(
        modifier = Modifier.background(
            themeColor9
        )
    ) {
        Divider(
            modifier = Modifier.align(alignment = Alignment.BottomStart),
            color = themeColor15,
        )
        CustomScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = Color.Transparent,
            selectedTabColor = themeColor10,
            tabItemSpacing = 20.dp,
            tabItemPadding = 10.dp,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.customTabIndicatorOffset(
                        currentTabPosition = tabPositions[selectedTabIndex],
                        tabWidth = tabWidths[selectedTabIndex]
                    ),
                    color = themeColor4
                )
            },
            divider = {},
            content = {
                titles.forEachIndexed { index, titleString ->
                    val selected = index == selectedTabIndex
                    // Padding comes before clickable, so the 10dp margin around each title is not
                    // part of the clickable area.
                    Box(
                        modifier = Modifier
                            .padding(
                                horizontal = 10.dp,
                                vertical = 10.dp
                            )
                            .clickable {
                                onTabClick(index)
                            }
                    ) {
                        // onTextLayout runs after the text is measured; storing width plus 8dp
                        // recomposes the indicator with the real width.
                        Text(
                            text = titleString,
                            color = if (selected) {
                                themeColor10
                            } else {
                                themeColor12
                            },
                            fontSize = scaleHeightSp(16),
                            fontWeight = FontWeight.W500,
                            fontFamily = displayFontFamily,
                            onTextLayout = {
                                val width = with(density) { it.size.width.toDp() }
                                tabWidths[index] = width + 8.dp
                            }
                        )
                    }
                }
            }
        )
    }

}

/**
 * Positions the indicator inside a full-width, bottom-start-aligned box by a horizontal offset and
 * a width, both animated over 250ms.
 */
fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp
): Modifier = composed {
    val selectedWidth by animateDpAsState(
        tabWidth,
        tween(durationMillis = 250, easing = FastOutSlowInEasing)
    )
    val width = currentTabPosition.width
    // Example: left 100dp, width 80dp, text width 58dp gives (180 + 100 − 58) / 2 = 111dp, so the
    // indicator spans 111–169dp around the tab's 140dp center.
    val left = currentTabPosition.left
    // Centers the indicator of the text's width under the tab
    val indicatorStart by animateDpAsState(
        ((width + left) + left - tabWidth) / 2,
        tween(durationMillis = 250, easing = FastOutSlowInEasing)
    )
    // Filling the width and then wrapping to bottom-start lets the x offset be measured from the
    // row's left edge.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorStart)
        .width(selectedWidth)
}
