/*
 * Renders the benefits screen: a title row with a search icon, a two-tab header whose selected
 * page comes from the caller, and a search dialog that shows while the view model's state asks for
 * it. User input goes to BenefitsViewModel as BenefitsEvent values, or through
 * validateInputChanges for typed text. The view model answers in two ways: through state (dialog
 * visibility, keyword, search button enablement) and through a separate actions stream that the
 * screen turns into navigation calls. BenefitsTabHeader receives the built tab list and the
 * selected index, and renders only the matching page.
 */
package com.renrivio.home.compose.benefits

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.tab.ScrollableHeaderTab
import com.renrivio.common.tab.TabContent
import com.renrivio.home.compose.benefits.component.BenefitsSearchBar
import com.renrivio.home.compose.benefits.component.BenefitsSearchDialog
import com.renrivio.home.compose.benefits.event.benefits.BenefitsAction
import com.renrivio.home.compose.benefits.event.benefits.BenefitsEvent
import com.renrivio.home.compose.benefits.event.benefits.BenefitsState
import com.renrivio.home.compose.benefits.tab.AllBenefitsTab
import com.renrivio.home.compose.benefits.tab.MyPerksTab
import com.renrivio.home.compose.benefits.viewmodel.BenefitsViewModel
import com.renrivio.theme.themeColor4
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Tab selection is controlled from outside: currentTab picks the page and onTabSelected only
 * reports the clicked index, so the caller must store it and pass back a new currentTab.
 */
@Composable
fun BenefitsScreen(
    currentTab: BenefitsTab,
    analyticsUtils: AnalyticsUtils,
    onTabSelected: (Int) -> Unit = {},
    benefitsNavigator: BenefitsNavigator,
    model: BenefitsViewModel = hiltViewModel()
) {
    // Reading state.value below subscribes this composable, so each new state emission recomposes
    // the title row, header and dialog; collection pauses while the lifecycle is below STARTED.
    val state = model.state.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The constant key starts the effect once when the screen enters composition and keeps it
    // across recompositions. repeatOnLifecycle cancels the inner block when the lifecycle drops
    // below STARTED and relaunches it on return, so navigation is never triggered while the screen
    // is stopped.
    LaunchedEffect(true) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // Each collector sees every action. collectLatest cancels a
                // still-running handler when a newer action arrives.
                model.actions.collectLatest { action ->
                    when (action) {
                        is BenefitsAction.GoToSearchPage -> {
                            // The keyword travels inside the action, so navigation uses the value
                            // the view model chose rather than rereading state.
                            benefitsNavigator.openPerkCategory(action.keyWord)
                        }
                    }
                }
            }
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        // List order defines the tab indices: 0 is the all-benefits page and 1 is my perks.
        // currentTab.index() must return 0 or 1, or the header's list lookup throws.
        val headerTabs = listOf(
            TabContent(
                title = stringResource(R.string.benefits_first_tab_title),
                content = {
                    AllBenefitsTab(analyticsUtils, benefitsNavigator)
                }
            ),
            TabContent(
                title = stringResource(R.string.benefits_second_tab_title),
                content = {
                    MyPerksTab(analyticsUtils, benefitsNavigator)
                }
            )
        )


        //section title with search icon
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = scaleWidthDp(24),
                    top = scaleHeightDp(24),
                    end = scaleWidthDp(24),
                    bottom = scaleHeightDp(22)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Both boxes take weight 1f, so each gets half the row width. The title is cut to one
            // ellipsized line within the left half, and the icon sits at the right edge of the
            // other half.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = R.string.title_benefits),
                    modifier = Modifier.padding(),
                    lineHeight = scaleHeightSp(36),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.h1,
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp, 20.dp)
                        .clickable {
                            // The click only reports the event; the dialog appears once the view
                            // model sets showSearchDialogBar in state.
                            model.onEvent(BenefitsEvent.OnClickSearchIcon)
                        },
                    tint = themeColor4,
                )
            }
        }
        // The selection comes only from currentTab and the header keeps no state of its own. A tab
        // switch only appears once the caller recomposes with a new currentTab.
        BenefitsTabHeader(
            list = headerTabs,
            index = currentTab.index(),
            onTabChanged = onTabSelected
        )

        // Back press or an outside tap sends OnClickCloseSearch, but the dialog leaves composition
        // only when the view model clears the flag.
        if (state.value.showSearchDialogBar) {
            BenefitsSearchDialog(
                onDismiss = { model.onEvent(BenefitsEvent.OnClickCloseSearch) },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            ) {
                // The field shows only the keyword stored in state, and every edit goes through
                // validateInputChanges. Text therefore appears only after the view model accepts
                // it, and the search button sends that same stored keyword.
                BenefitsSearchBar(
                    keyword = state.value.keyWord,
                    onInputValue = {
                        model.validateInputChanges(it)
                    },
                    enabled = state.value.isSearchBtnEnabled,
                    onClickSearchBtn = {
                        model.onEvent(BenefitsEvent.OnClickSearchBtn(state.value.keyWord))
                    },
                    onClickClearText = {
                        model.onEvent(BenefitsEvent.OnClickClearText)
                    }
                )
            }
        }
    }
}

/**
 * Holds no state of its own; titles come from the list in order, and index must lie within the
 * list bounds. With an empty list, even the default index 0 fails at the content lookup.
 */
@Composable
fun BenefitsTabHeader(
    list: List<TabContent>,
    index: Int = 0,
    onTabChanged: (Int) -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        ScrollableHeaderTab(
            titles = list.map { it.title },
            selectedTabIndex = index,
            onTabClick = {
                onTabChanged.invoke(it)
            },
        )
        Surface(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Only the selected tab's content is invoked, so switching tabs removes the other
            // tab's composables from composition.
            list[index].content.invoke()
        }
    }
}
