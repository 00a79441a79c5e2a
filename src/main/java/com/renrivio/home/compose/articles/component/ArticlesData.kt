/*
 * Renders the articles section from a Recommendation: a centered loader while it is absent, then a
 * scrollable list of article cards. ArticlesData chooses the state and hands a loaded
 * recommendation to CustomListView, which turns each list item into a card. Taps travel back to
 * the caller only through onEvent, as OnClickFeaturedArticleCard carrying the item's title, page
 * link and tag text. Nothing is remembered between recompositions; each pass rebuilds from the
 * given recommendation.
 */
package com.renrivio.home.compose.articles.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrivio.common.card.ArticlesCard
import com.renrivio.common.loader.CircularLoader
import com.renrivio.home.compose.articles.event.ArticlesScreenEvents
import com.renrivio.repo.reco.model.Recommendation
import com.renrivio.theme.util.scaleHeightDp
import kotlin.reflect.KFunction1

@Composable
fun ArticlesData(onEvent: KFunction1<ArticlesScreenEvents, Unit>, recommendation: Recommendation?) {

    when {
        // A null recommendation is treated as still loading.
        recommendation == null -> {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularLoader(modifier = Modifier.size(40.dp))
            }
        }
        // With no else branch, a recommendation whose list is empty, or whose first element is
        // null, renders nothing at all.
        recommendation.list.firstOrNull() != null -> {
            CustomListView(onEvent, recommendation)
        }
    }
}

@Composable
fun CustomListView(onEvent: (ArticlesScreenEvents) -> Unit, recommendation: Recommendation?) {
    // Because the parameter is nullable, the check is repeated here; on null this composable emits
    // no UI.
    recommendation?.let {
        Column(
            modifier = Modifier.padding(scaleHeightDp(24)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LazyColumn {
                itemsIndexed(items = recommendation.list) { index, item ->
                    Card(
                        shape = RoundedCornerShape(8.dp),
                        elevation = 4.dp
                    ) {
                        // The subtitle is always passed empty, so only the image, the title and
                        // the click payload vary per item.
                        ArticlesCard(
                            imageUrl = item.imageLink,
                            title = item.title,
                            subtitle = "",
                            onClickCard = {
                                onEvent(
                                    ArticlesScreenEvents.OnClickFeaturedArticleCard(
                                        item.title,
                                        item.pageLink, item.tagText
                                    )
                                )
                            }
                        )
                    }
                    // This spacer follows every card, including the last, so the list also ends
                    // with 24 scaled units of space.
                    Spacer(modifier = Modifier.height(scaleHeightDp(24)))
                }
            }
        }
    }
}
