/*
 * Renders the community screen: a one-line title above a scrollable tab header whose selected
 * tab's page fills the rest of the space. CommunityScreen builds the two tab entries, each pairing
 * a resource title with a page that receives the navigator, and passes them to CommunityTabHeader
 * along with the index taken from initialTab. Neither function keeps the selection in state. A tab
 * click only reaches onTabSelected, so the caller must recompose with a new initialTab to switch
 * the page.
 */
package com.renrivio.home.compose.community

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.renrivio.R
import com.renrivio.common.tab.ScrollableHeaderTab
import com.renrivio.common.tab.TabContent
import com.renrivio.home.compose.community.tab.GetInvolvedPage
import com.renrivio.home.compose.community.tab.MyCommunityPage
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

@Composable
fun CommunityScreen(
    initialTab: CommunityTab,
    onTabSelected: (Int) -> Unit = {},
    navigator: CommunityNavigator,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // List order fixes each tab's index: the first entry is 0 and the second is 1, which is
        // the value selectedIndex must match.
        val tabs = listOf(
            TabContent(stringResource(id = R.string.community_first_tab_title)) {
                MyCommunityPage(
                    fragmentNavigator = navigator
                )
            },
            TabContent(stringResource(id = R.string.community_second_tab_title)) {
                GetInvolvedPage(
                    fragmentNavigator = navigator
                )
            },
        )
        // With maxLines 1 and ellipsis overflow, a long title is cut off rather than wrapping.
        Text(
            text = stringResource(id = R.string.title_community),
            modifier = Modifier.padding(start = 24.scaleWidthDp, top = 24.scaleHeightDp, end = 24.scaleWidthDp, bottom = 22.scaleHeightDp),
            lineHeight = 36.scaleHeightSp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.h1
        )
        CommunityTabHeader(
            list = tabs,
            selectedIndex = initialTab.index(),
            onTabSelected = onTabSelected,
        )
    }
}

@Composable
fun CommunityTabHeader(
    list: List<TabContent>,
    selectedIndex: Int = 0,
    onTabSelected: (Int) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val titles = list.map {
            it.title
        }
        // The click passes the tapped position straight through, with no check against the current
        // index.
        ScrollableHeaderTab(
            titles = titles,
            selectedTabIndex = selectedIndex,
            onTabClick = { onTabSelected(it) }
        )
        Surface(modifier = Modifier.fillMaxSize()) {
            // selectedIndex must lie in 0 until list.size, or indexing throws
            // IndexOutOfBoundsException; an empty list fails even with the default 0.
            list[selectedIndex].content()
        }
    }
}
