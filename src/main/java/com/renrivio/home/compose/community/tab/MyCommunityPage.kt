/*
 * Builds the My Community tab: a scrolling column with a fixed banner and message on top and an
 * article section below, whose content is picked from the view model's state flags.
 * MyCommunityPage collects MyCommunityViewModel state and hands its flags and Recommendation to
 * CommunityLowerBody, which shows a retry button, the article list or a spinner. Taps go back to
 * the view model as CommunityScreenEvent through onEvent, and the view model answers with actions
 * that are collected while the lifecycle is STARTED. Tab actions from the shared
 * CommunityViewModel scroll the list back to the top.
 */
package com.renrivio.home.compose.community.tab

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.button.outlinedButton
import com.renrivio.common.card.HeroTileCard
import com.renrivio.common.loader.CircularLoader
import com.renrivio.home.compose.MainNavigationTabAction
import com.renrivio.home.compose.community.CommunityNavigator
import com.renrivio.home.compose.community.component.CommunityCardLoader
import com.renrivio.home.compose.community.event.CommunityScreenAction
import com.renrivio.home.compose.community.event.CommunityScreenEvent
import com.renrivio.home.compose.community.viewmodel.CommunityViewModel
import com.renrivio.home.compose.community.viewmodel.MyCommunityViewModel
import com.renrivio.repo.reco.model.Recommendation
import com.renrivio.theme.themeColor11
import com.renrivio.theme.themeColor4
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun CommunityLowerBody(
    onEvent: (CommunityScreenEvent) -> Unit,
    showReloadButton: Boolean,
    showCommunityArticle: Boolean,
    showLoading: Boolean,
    communityHTArticleRecommendations: Recommendation?,
) {

    Column(
        modifier = Modifier
            .padding(horizontal = scaleWidthDp(24)),
    ) {

        Text(
            text = stringResource(id = R.string.community_article_header),
            modifier = Modifier
                .padding(bottom = scaleHeightDp(8)),
            maxLines = 1,
            style = typography.h3,
        )

        // The reload flag wins over the loading flag, so showReloadButton=true shows the retry
        // button even when showLoading is also true; with showReloadButton=false and
        // showLoading=true the spinner is shown.
        if (showReloadButton) {
            // showReloadButton is passed as the card flag, and it is always true in this branch.
            RefreshButtonContainer(onEvent, showReloadButton)
        } else if (showLoading.not()) {
            // The third flag, showCommunityArticle, reaches ArticleContainer in its showLoading
            // position and is forwarded to CommunityCardLoader.
            ArticleContainer(onEvent, showCommunityArticle, communityHTArticleRecommendations)
        } else {
            LoadingContainer(showLoading)
        }
    }
}


@Composable
fun CommunityUpperBody() {
    Column(
        modifier = Modifier
            .padding(
                start = scaleWidthDp(24),
                end = scaleWidthDp(24),
                bottom = scaleHeightDp(32),
            )
    ) {
        Image(
            painter = painterResource(id = R.drawable.community_wallpage),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(scaleHeightDp(174)),
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(id = R.string.community_page_main_message),
            modifier = Modifier
                .padding(top = scaleHeightDp(24))
                .fillMaxWidth(),
            color = themeColor11,
            lineHeight = scaleHeightSp(27),
            style = typography.body1
        )
    }
}

@Composable
fun LoadingContainer(showLoading: Boolean) {
    // The spinner is wrapped in CommunityCardLoader with the same flag, which is true whenever
    // CommunityLowerBody picks this branch.
    CommunityCardLoader(showLoading) {
        CircularLoader(
            Modifier.size(40.dp)
        )
    }
}

@Composable
fun MyCommunityPage(
    fragmentNavigator: CommunityNavigator,
    model: MyCommunityViewModel = hiltViewModel(),
    commonModel: CommunityViewModel = hiltViewModel()
) {

    val context = LocalContext.current
    // The lazy delegate is not remembered, so each recomposition makes a new holder. The effect
    // keeps the one from the first composition and builds AnalyticsUtils on its first logEvent
    // call.
    val mAnalyticsUtils by lazy { AnalyticsUtils(context) }
    val state by model.state.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val onEvent = model::onEvent
    // One remembered list state is shared by the LazyColumn and the scroll-to-top handler, so the
    // animation moves the list on screen.
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()

    // The constant key runs this block once each time the page enters composition, and
    // recomposition never restarts it.
    LaunchedEffect(true) {
        // The view event is launched on its own because repeatOnLifecycle below suspends until the
        // lifecycle is destroyed, so code placed after it would not run while the page is shown.
        launch {
            mAnalyticsUtils.logEvent("community_view_m") {
                putString("section_name", "My Community")
            }
        }
        // The collectors start each time the lifecycle reaches STARTED and are cancelled when it
        // drops below, so actions are not handled while the page is stopped.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

            launch {
                // A newer ScrollTabToTop cancels a scroll animation that is still running.
                commonModel.tabActions.collectLatest {
                    when (it) {
                        is MainNavigationTabAction.ScrollTabToTop -> {
                            // Index 0 is the banner item, the first of the two list items.
                            listState.animateScrollToItem(0)
                        }
                    }
                }
            }

            launch {
                // collectLatest cancels an unfinished handler when a newer action arrives.
                model.actions.collectLatest {
                    // Only NavigateToWebPage is handled, and every other action is dropped.
                    when (it) {
                        is CommunityScreenAction.NavigateToWebPage -> {
                            mAnalyticsUtils.logEvent("community_my_community_article_click_m") {
                                putString("section_name", "Latest Articles")
                                putString("title", it.title)
                            }
                            // The click is logged before the post opens, using the title carried
                            // by the action.
                            fragmentNavigator.openCommunityPost(it.title, it.link)
                        }

                        else -> {}
                    }
                }
            }
        }
    }


    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = scaleHeightDp(24),
                bottom = scaleHeightDp(24)
            ),
        state = listState
    ) {

        item {
            CommunityUpperBody()
        }

        // The lower body is read from the collected state, so each new state recomposes this item
        // with fresh flags.
        item {
            CommunityLowerBody(
                onEvent,
                state.showReloadButton,
                state.showCommunityArticle,
                state.showLoading,
                state.communityArticle,
            )
        }

    }

}

@Composable
fun ArticleContainer(
    onEvent: (CommunityScreenEvent) -> Unit,
    showLoading: Boolean,
    communityHTArticleRecommendations: Recommendation?,
) {
    CommunityCardLoader(showLoading) {

        // A null Recommendation shows a spinner inside the card instead of the list.
        if (communityHTArticleRecommendations != null) {

            Column {

                // Entries are drawn in list order, and skipped entries add no spacer.
                for (recommendation in communityHTArticleRecommendations.list) {

                    // Only entries with both an image and a title are shown
                    if (recommendation.imageLink.isNotEmpty() && recommendation.title.isNotEmpty()) {
                        HeroTileCard(
                            imageUrl = recommendation.imageLink,
                            title = recommendation.title,
                        ) {
                            // The section sent is the heading of the whole Recommendation, paired
                            // with this entry's title and pageLink.
                            onEvent(
                                CommunityScreenEvent.OnClickArticleCard(
                                    section = communityHTArticleRecommendations.heading,
                                    title = recommendation.title,
                                    link = recommendation.pageLink
                                )
                            )
                        }
                        // A spacer follows every shown card, including the last one, so three
                        // shown cards leave three 16-unit gaps.
                        Spacer(modifier = Modifier.height(scaleHeightDp(16)))
                    }

                }
            }
        } else {
            CircularLoader(Modifier.size(40.dp))
        }

    }
}

@Composable
fun RefreshButtonContainer(onEvent: (CommunityScreenEvent) -> Unit, showLoading: Boolean) {
    // The flag here is showReloadButton from CommunityLowerBody, which is always true on that
    // call.
    CommunityCardLoader(showLoading) {
        outlinedButton(
            modifier = Modifier
                .height(scaleHeightDp(56))
                .fillMaxSize(),
            label = stringResource(id = R.string.retry),
            stroke = BorderStroke(1.dp, themeColor4),
        ) {
            // A tap only sends OnClickRefreshBtn, and the view model's next state decides whether
            // the button stays.
            onEvent(CommunityScreenEvent.OnClickRefreshBtn)
        }
    }
}
