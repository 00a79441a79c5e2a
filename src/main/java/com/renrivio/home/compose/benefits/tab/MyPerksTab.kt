/*
 * Shows the list of business units, each with its perks and benefits, and turns taps on them into
 * analytics events and screen navigation. MyPerksTab reads state from MyPerksViewModel and passes
 * it down through BusinessUnitsList into BusinessUnitsWithLoader, which draws one BusinessUnitTile
 * per unit. Taps travel back up as MyPerksEvent values to viewModel.onEvent. MyPerksTab collects
 * the view model's actions, logs them and opens the matching page through BenefitsNavigator.
 * BenefitsViewModel is a separate shared source whose ScrollTabToTop action scrolls the list back
 * to its first unit.
 */
package com.renrivio.home.compose.benefits.tab

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.extensions.contentTypeFor
import com.renrivio.common.loader.CircularLoader
import com.renrivio.home.compose.MainNavigationTabAction
import com.renrivio.home.compose.benefits.BenefitsNavigator
import com.renrivio.home.compose.benefits.component.BusinessBenefitsSlider
import com.renrivio.home.compose.benefits.component.BusinessUnitHeroTile
import com.renrivio.home.compose.benefits.component.PerksListTile
import com.renrivio.home.compose.benefits.event.myperks.MyPerksAction
import com.renrivio.home.compose.benefits.event.myperks.MyPerksEvent
import com.renrivio.home.compose.benefits.viewmodel.BenefitsViewModel
import com.renrivio.home.compose.benefits.viewmodel.MyPerksViewModel
import com.renrivio.repo.business.model.BusinessUnit
import com.renrivio.repo.business.model.BusinessUnitPerk
import com.renrivio.theme.themeColor20
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Chooses between three states. A null list shows a spinner. A non-null list with hasBusinessUnits
 * true shows the scrolling list. A non-null list with hasBusinessUnits false shows an empty
 * centred box. Click callbacks are handed down unchanged to every tile.
 */
@Composable
fun BusinessUnitsWithLoader(
    modifier: Modifier,
    hasBusinessUnits: Boolean,
    businessUnits: List<BusinessUnit>?,
    onBenefitClick: (String, String, String, String?) -> Unit,
    onPerkClick: (String, BusinessUnitPerk) -> Unit,
    benefitsViewModel: BenefitsViewModel,
) {
    val boxModifier: Modifier = modifier
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center,
    ) {
        // A null list means the data is not ready yet, so the elvis branch draws the loader. An
        // empty but non-null list never shows the loader.
        businessUnits?.let {
            AnimatedVisibility(
                visible = hasBusinessUnits,
                enter = scaleIn(),
                exit = scaleOut(),
            ) {
                // The list state is created inside the animated content, so the scroll position is
                // lost when the list scales out and comes back.
                val listState = rememberLazyListState()

                // The constant key starts this collector once each time the animated content
                // enters composition, and cancels it when the content leaves. collectLatest drops
                // a scroll still in progress when a newer action arrives.
                LaunchedEffect(key1 = true) {
                    benefitsViewModel.actions.collectLatest {
                        if (it is MainNavigationTabAction.ScrollTabToTop) {
                            // Only ScrollTabToTop is handled here. Every other action from the
                            // shared view model is ignored by this collector.
                            listState.animateScrollToItem(0)
                        }
                    }
                }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(vertical = 24.scaleHeightDp)
                ) {
                    itemsIndexed(businessUnits) { index, businessUnit ->
                        BusinessUnitTile(businessUnit, onBenefitClick, onPerkClick)
                        // Dividers go only between units, never after the last one. With three
                        // units, lastIndex is 2, so dividers follow indices 0 and 1.
                        if (index < businessUnits.lastIndex) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 24.scaleHeightDp, bottom = 24.scaleHeightDp)
                                    .height(2.scaleHeightDp),
                                color = themeColor20,
                            )
                        }
                    }
                }
            }
        } ?: run {
            // The loader is 40dp in size with 12dp of vertical padding, centred by the surrounding
            // box.
            CircularLoader(modifier = Modifier
                .padding(vertical = 12.dp)
                .size(40.dp))
        }
    }
}

/**
 * Screen entry point. Both view models default to Hilt instances, and the same BenefitsViewModel
 * is passed down so the list can react to tab-level scroll requests.
 */
@Composable
fun MyPerksTab(
    mAnalyticsUtils: AnalyticsUtils,
    fragmentNavigator: BenefitsNavigator,
    viewModel: MyPerksViewModel = hiltViewModel(),
    benefitsViewModel: BenefitsViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops reading the state flow while the lifecycle is below
    // STARTED, and recomposes the screen on each new state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    // The constant key makes this block run once while MyPerksTab stays in composition, so the
    // view event is logged once per entry, not on every recomposition.
    LaunchedEffect(key1 = true) {
        // Logging runs in a child coroutine, so the lifecycle-bound collection below starts
        // without waiting for it.
        launch {
            mAnalyticsUtils.logEvent("benefits_and_perks_view_m") {
                putString(
                    "section_name",
                    context.getString(R.string.benefits_second_tab_title),
                )
            }
        }
        // repeatOnLifecycle suspends until the lifecycle is destroyed. It restarts the collection
        // each time the owner reaches STARTED and cancels it on stop, so navigation is only
        // triggered while the screen is visible.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // collectLatest cancels the handling of an earlier action if a new one
                // arrives before it finishes.
                viewModel.actions.collectLatest { action ->
                    when (action) {
                        is MyPerksAction.NavigateToRecommendationArticle -> {
                            // article_type holds the tag text mapped through contentTypeFor, while
                            // article_keynote holds the raw tag text. The same tag therefore feeds
                            // both fields.
                            mAnalyticsUtils.logEvent("my_perks_article_click_m") {
                                putString(
                                    "business_unit",
                                    action.section,
                                )
                                putString(
                                    "title",
                                    action.title,
                                )
                                putString(
                                    "article_type",
                                    action.tagText.contentTypeFor(),
                                )
                                putString(
                                    "article_keynote",
                                    action.tagText,
                                )
                            }
                            // Article pages open without the share icon.
                            fragmentNavigator.openBenefitWebPage(
                                action.title,
                                action.link,
                                false
                            )
                        }
                        is MyPerksAction.NavigateToPerk -> {
                            // The perk's business unit, title and subtitle are logged before
                            // navigation, so the event is recorded even if opening the details
                            // page fails.
                            mAnalyticsUtils.logEvent("my_perks_list_click_m") {
                                putString(
                                    "business_unit",
                                    action.businessUnit,
                                )
                                putString(
                                    "title",
                                    action.title,
                                )
                                putString(
                                    "sub_title",
                                    action.subTitle,
                                )
                            }
                            // The details page is opened with the perk id and its business unit
                            // taken from the action.
                            fragmentNavigator.openBenefitDetails(action.id, action.businessUnit)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The list receives onEvent as a method reference, so every tap in the tree goes to the
        // same MyPerksViewModel.
        BusinessUnitsList(
            onEvent = viewModel::onEvent,
            hasBusinessUnits = state.hasBusinessUnits,
            businessUnits = state.businessUnits,
            benefitsViewModel = benefitsViewModel,
        )
    }
}

/**
 * Draws one unit as a sequence of headings, a hero banner, a perks list and a benefits slider. The
 * unit's title serves as the top heading and is also passed as the section name to both the perks
 * list and the slider. Every heading is cut to a single line.
 */
@Composable
fun BusinessUnitTile(
    businessUnit: BusinessUnit,
    onBenefitClick: (String, String, String, String?) -> Unit,
    onPerkClick: (String, BusinessUnitPerk) -> Unit
) {
    Text(
        modifier = Modifier.padding(horizontal = 20.scaleWidthDp),
        text = businessUnit.title,
        maxLines = 1,
        style = typography.h3,
    )
    BusinessUnitHeroTile(
        businessUnit.bannerUrl,
        businessUnit.logoUrl,
        businessUnit.description
    )
    Text(
        modifier = Modifier
            .padding(top = 24.scaleHeightDp, bottom = 12.scaleHeightDp)
            .padding(horizontal = 20.scaleWidthDp),
        text = businessUnit.perkListTitle,
        maxLines = 1,
        style = typography.h3,
    )
    // The perk click callback is forwarded as is, with the section name set to the unit title.
    PerksListTile(
        businessUnitPerks = businessUnit.businessUnitPerks,
        sectionName = businessUnit.title,
        onClickItem = onPerkClick
    )
    Text(
        modifier = Modifier
            .padding(top = 24.scaleHeightDp, bottom = 12.scaleHeightDp)
            .padding(horizontal = 20.scaleWidthDp),
        text = businessUnit.benefitListTitle,
        maxLines = 1,
        style = typography.h3,
    )
    // The bottom padding keeps the slider apart from the divider that follows in the list.
    BusinessBenefitsSlider(
        modifier = Modifier
            .padding(bottom = 12.scaleHeightDp),
        benefits = businessUnit.benefits,
        section = businessUnit.title,
        onClick = onBenefitClick
    )
}

/**
 * Adapts the tile callbacks to events. A benefit tap's four values, section, title, page link and
 * an optional tag, become OnClickBenefit. A perk tap becomes OnClickPerk with the perk's id,
 * title, subtitle and image link copied into it.
 */
@Composable
fun BusinessUnitsList(
    modifier: Modifier = Modifier,
    onEvent: (MyPerksEvent) -> Unit,
    hasBusinessUnits: Boolean,
    businessUnits: List<BusinessUnit>?,
    benefitsViewModel: BenefitsViewModel,

    ) {
    // The caller's modifier is widened to full width before it reaches the loader box, so the
    // centred spinner sits in the middle of the row.
    BusinessUnitsWithLoader(
        modifier = modifier
            .fillMaxWidth(),
        hasBusinessUnits = hasBusinessUnits,
        businessUnits = businessUnits,
        onBenefitClick = { section, title, pageLink, tag ->
            onEvent(
                MyPerksEvent.OnClickBenefit(
                    section = section,
                    title = title,
                    link = pageLink,
                    tagText = tag
                )
            )
        },
        onPerkClick = { section, perk ->
            onEvent(
                MyPerksEvent.OnClickPerk(
                    section = section,
                    id = perk.id,
                    title = perk.title,
                    subtitle = perk.subtitle,
                    imageLink = perk.imageLink
                )
            )
        },

        benefitsViewModel = benefitsViewModel
    )
}
