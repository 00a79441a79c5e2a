/*
 * Shows a collection page as a top bar over a scrolling list of recommendation cards, with a
 * centred loader until data arrives. CollectionScreen asks the view model to load articles for the
 * section tag and feeds the collected state into CollectionContent, which hands the data to
 * CollectionListView. A card click goes to the view model's onEvent as OnClickRecommendationCard.
 * While the screen is at least STARTED, each NavigateToRecommendationArticle action the view model
 * emits is logged to analytics and then opened through the navigator.
 */
package com.renrivio.home.compose.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.card.HeroTileCard
import com.renrivio.common.extensions.contentTypeFor
import com.renrivio.common.loader.CircularLoader
import com.renrivio.home.compose.collection.event.CollectionAction
import com.renrivio.home.compose.collection.event.CollectionEvent
import com.renrivio.home.compose.collection.viewmodel.CollectionViewModel
import com.renrivio.login.compose.component.TopBar
import com.renrivio.repo.reco.model.Recommendation
import com.renrivio.theme.util.scaleHeightDp
import kotlin.reflect.KFunction1
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
internal fun CollectionContent(
    onEvent: KFunction1<CollectionEvent, Unit>,
    dataArticle: Recommendation?
) {
    // No data yet: show a loader
    if (dataArticle == null) {
        Box(modifier = Modifier.fillMaxHeight().fillMaxWidth(),  contentAlignment = Alignment.Center) {
            CircularLoader(modifier = Modifier.size(40.dp))
        }
    } else {
            // A loaded Recommendation with an empty list draws nothing at all, neither the loader
            // nor the list, because only the first item's presence is checked.
            val item = dataArticle.list.firstOrNull()
            if(item != null) {
                CollectionListView(onEvent = onEvent, recommendation = dataArticle)
            }
    }
}

@Composable
fun CollectionListView(onEvent: (CollectionEvent) -> Unit, recommendation: Recommendation?) {
    // A null recommendation renders nothing; CollectionContent only calls this with non-null data.
    recommendation?.let {
        val listRecommendation = recommendation.list
        Column(
            modifier = Modifier.padding(scaleHeightDp(24)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LazyColumn {
                // Each click event carries the item's title, pageLink and tagText, which come back
                // in the navigation action used for analytics and routing.
                itemsIndexed(listRecommendation) { index, item ->
                    Card(
                        shape = RoundedCornerShape(8.dp),
                        elevation = 4.dp
                    ) {
                        HeroTileCard(
                            imageUrl = item.imageLink,
                            title = item.title,
                            onClickCard = { onEvent(
                                CollectionEvent.OnClickRecommendationCard(
                                    item.title,
                                    item.pageLink,
                                    item.tagText
                                )
                            ) }
                        )
                    }
                    // The spacer follows every card, including the last, so the list also ends
                    // with a scaled 24 gap.
                    Spacer(modifier = Modifier.height(scaleHeightDp(24)))
                }
            }
        }
    }
}

@Composable
fun CollectionScreen(
    navigator: CollectionPageNavigator,
    analyticsUtils: AnalyticsUtils,
    parameter: CollectionPageParameter,
    viewModel: CollectionViewModel = hiltViewModel()
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The constant key means this block starts once when the screen enters composition and is not
    // restarted by recompositions.
    LaunchedEffect(true) {
        // Loading runs in its own child coroutine so the action collection below starts without
        // waiting for it.
        launch {
            viewModel.loadArticle(parameter.sectionTag.toString())
        }
        // repeatOnLifecycle cancels the collection when the screen drops below STARTED and
        // restarts it on return, so analytics and navigation only run while the screen is visible.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // One card click leads to one analytics event and one navigation.
                viewModel.actions.collectLatest { action ->
                    if (action is CollectionAction.NavigateToRecommendationArticle) {
                        // The event is logged before navigating; article_type_flag is derived from
                        // the same tagText sent as article_keynote.
                        analyticsUtils.logEvent("benefits_and_perks_article_click_m") {
                            putString("article_source", "benefits page")
                            putString("section_name", action.section)
                            putString("title", action.title)
                            putString("article_keynote", action.tagText)
                            putString("article_type_flag", action.tagText.contentTypeFor())
                        }
                        navigator.openCollectionItem(action.title, action.link)
                    }
                }
            }
        }
    }

    Column(verticalArrangement = Arrangement.Top) {
        TopBar(
            title = parameter.headerTitle.toString(),
            showBackButton = true,
            onBackPressed = { navigator.navigateBack() }
        )
        // The function reference matches the KFunction1 parameter, so every card event reaches the
        // view model directly.
        CollectionContent(onEvent = viewModel::onEvent, dataArticle = state.dataArticle)
    }
}
