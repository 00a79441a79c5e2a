/*
 * Builds the all-benefits tab as one vertically scrolling column: a row of benefit buttons, then
 * three article sections, all drawn from the UiState fields of AllBenefitsViewModel. Taps go to
 * allBenefitsViewModel.onEvent. The view model answers with actions, which the collectors here
 * turn into analytics events and BenefitsNavigator calls. The same scrollState drives both the
 * column and the scroll-to-top handler for tab actions from BenefitsViewModel. Action collection
 * only runs while the lifecycle is at least STARTED.
 */
package com.renrivio.home.compose.benefits.tab

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import com.renrivio.common.state.UiState
import com.renrivio.home.compose.MainNavigationTabAction
import com.renrivio.home.compose.benefits.BenefitsNavigator
import com.renrivio.home.compose.benefits.event.allbenefits.AllBenefitsAction
import com.renrivio.home.compose.benefits.event.allbenefits.AllBenefitsEvent
import com.renrivio.home.compose.benefits.viewmodel.AllBenefitsViewModel
import com.renrivio.home.compose.benefits.viewmodel.BenefitsViewModel
import com.renrivio.home.compose.home.component.ExploreButtonsContainer
import com.renrivio.home.compose.home.component.HeroAndSliderLoader
import com.renrivio.repo.reco.model.Recommendation
import com.renrivio.repo.appconfig.model.BenefitButtonList
import com.renrivio.theme.util.scaleHeightDp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
fun AllBenefitsTab(
    mAnalyticsUtils: AnalyticsUtils,
    fragmentNavigator: BenefitsNavigator,
    allBenefitsViewModel: AllBenefitsViewModel = hiltViewModel(),
    benefitsViewModel: BenefitsViewModel = hiltViewModel(),
) {
    // Each UiState field of this state feeds one section below, and the column recomposes when any
    // of them changes.
    val state by allBenefitsViewModel.state.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // The constant key makes the effect start once when the tab enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        // This runs in its own child coroutine outside repeatOnLifecycle, so the view event is
        // logged once per entry into composition rather than on every return to STARTED.
        launch {
            mAnalyticsUtils.logEvent(
                event = "benefits_and_perks_view_m",
                action = {
                    putString(
                        "section_name",
                        context.getString(R.string.benefits_first_tab_title),
                    )
                },
            )
        }
        // Collectors started here are cancelled when the lifecycle drops below STARTED and
        // relaunched when it comes back, so no navigation happens while the screen is stopped.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // With collectLatest, a new scroll-to-top request cancels any animation that is
                // still running and starts a fresh one.
                benefitsViewModel.tabActions.collectLatest { action ->
                    when (action) {
                        is MainNavigationTabAction.ScrollTabToTop -> {
                            // This scrollState is the one attached to the Column below, so
                            // animating to 0 brings the whole tab back to its top.
                            scrollState.animateScrollTo(
                                0,
                                animationSpec = spring(),
                            )
                        }
                    }
                }
            }
            // This collector only handles explore-button taps and ignores every other action
            // through else, leaving article actions to the next collector.
            launch {
                allBenefitsViewModel.actions.collectLatest { action ->
                    when (action) {
                        is AllBenefitsAction.NavigateToExploreBenefits -> {
                            // The tile click is logged before navigation, using the button label
                            // as the tab value.
                            mAnalyticsUtils.logEvent(
                                event = "benefits_and_perks_tile_click_m",
                                action = { putString("tab", action.label) },
                            )
                            fragmentNavigator.openBenefitLink(
                                action.endPoint,
                                action.label,
                            )
                        }
                        else -> {}
                    }
                }
            }
            launch {
                // An action equal, by its equals, to the previous one seen here is dropped. Two
                // identical article taps in a row therefore navigate only once, unless a different
                // action arrives in between.
                allBenefitsViewModel.actions.distinctUntilChanged().collectLatest { action ->
                    when (action) {
                        is AllBenefitsAction.NavigateToRecommendationArticle -> {
                            mAnalyticsUtils.logEvent(
                                event = "benefits_and_perks_article_click_m",
                                action = {
                                    putString("section_name", action.section)
                                    putString("title", action.title)
                                    putString(
                                        "article_keynote",
                                        action.tagText,
                                    )
                                    putString(
                                        "article_source",
                                        "benefits page",
                                    )
                                    putString(
                                        "article_type_flag",
                                        action.tagText.contentTypeFor(),
                                    )
                                },
                            )
                            fragmentNavigator.openBenefitWebPage(
                                action.title,
                                action.link,
                                true,
                            )
                        }

                        is AllBenefitsAction.NavigateToSeeMoreArticle -> {
                            // The see-more event records only the header title, while the
                            // navigator also receives the section key.
                            mAnalyticsUtils.logEvent(
                                event = "benefits_and_perks_art_see_more_click_m",
                                action = { putString("section_name", action.headerTitle) },
                            )
                            fragmentNavigator.openPartnerOffer(
                                action.section,
                                action.headerTitle,
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    // Bottom padding is scaled with scaleHeightDp, whereas the button container uses fixed dp
    // padding.
    Column(
        modifier =
            Modifier
                .verticalScroll(scrollState)
                .padding(bottom = scaleHeightDp(20)),
        verticalArrangement = Arrangement.Top,
    ) {
        // Passing the method reference sends button taps straight back into the view model.
        BenefitsTabCategory(state.benefitsBtnList, allBenefitsViewModel::onEvent)
        // The section string set here is used only for the see-more event, not for card taps.
        BenefitsArticle(
            section = "featured_benefits",
            onEvent = allBenefitsViewModel::onEvent,
            article = state.benefitsArticle,
        )
        BenefitsArticle(
            section = "popular_benefits",
            onEvent = allBenefitsViewModel::onEvent,
            article = state.mostPopularArticle,
        )
        BenefitsArticle(
            section = "travel_benefits",
            onEvent = allBenefitsViewModel::onEvent,
            article = state.travelOfferArticle,
        )
    }
}

/**
 * Shows one recommendation section, showing or hiding it according to its UiState, and turns card
 * and view-all clicks into AllBenefitsEvent values.
 */
@Composable
fun BenefitsArticle(
    section: String,
    onEvent: (AllBenefitsEvent) -> Unit,
    article: UiState,
) {
    // toParams unpacks the UiState into a showUi flag and untyped data, which is then cast to
    // Recommendation? below.
    val params = UiState.toParams<Recommendation>(article)
    // In onClickCard the lambda parameter named section shadows the function's own section, so
    // card taps report whatever section the loader supplies. onViewAllClick instead uses the outer
    // key. For example, in the "travel_benefits" block, see-more emits section "travel_benefits"
    // along with the loader's sectionTitle.
    HeroAndSliderLoader(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = scaleHeightDp(32)),
        visible = params.showUi,
        recommendation = params.data as Recommendation?,
        onClickCard = { section, title, pageLink, tagText ->
            onEvent(
                AllBenefitsEvent.OnClickBenefitArticle(section, title, pageLink, tagText),
            )
        },
        onViewAllClick = { sectionTitle, _, _ ->
            onEvent(
                AllBenefitsEvent.OnClickSeeMoreArticle(
                    section = section,
                    headerTitle = sectionTitle,
                ),
            )
        },
        showViewAll = (params.data as Recommendation?)?.viewAllLink.orEmpty().isNotEmpty(),
    )
}

/**
 * Draws the explore buttons from a UiState holding a BenefitButtonList and reports each tap as a
 * url and title pair.
 */
@Composable
fun BenefitsTabCategory(
    state: UiState,
    onEvent: (AllBenefitsEvent) -> Unit,
) {
    // The full params object, not just its data, is handed to the container, so loading and
    // visibility are decided inside ExploreButtonsContainer.
    val params = UiState.toParams<BenefitButtonList>(state)
    ExploreButtonsContainer(
        buttonState = params,
        onClickButton = { url, title ->
            onEvent(AllBenefitsEvent.OnClickBenefitButton(url, title))
        },
        boxModifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 32.dp,
                    end = 24.dp,
                ),
    )
}
