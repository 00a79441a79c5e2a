/*
 * Renders the travel tab's article list and reacts to one-off actions from the articles view
 * model. The list is drawn from the view model's travelArticle state and sends user events back
 * through onEvent. A collector tied to the lifecycle turns each featured-article action into an
 * analytics event, then opens the article.
 */
package com.renrivio.home.compose.articles.tab

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.home.compose.articles.ArticlesNavigator
import com.renrivio.home.compose.articles.component.ArticlesData
import com.renrivio.home.compose.articles.event.ArticlesScreenAction
import com.renrivio.home.compose.articles.viewmodel.ArticlesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun TravelTabPage(
    mAnalyticsUtils: AnalyticsUtils,
    navigator: ArticlesNavigator,
    context:Context = LocalContext.current,
    model: ArticlesViewModel = hiltViewModel()
) {
    // State is collected only while the lifecycle is at least STARTED.
    val state by model.state.collectAsStateWithLifecycle()

    ArticlesData(
        onEvent = model::onEvent, recommendation = state.travelArticle
    )

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The constant key starts this effect once when the page enters composition, so recompositions
    // do not restart it.
    LaunchedEffect(key1 = true) {
        // The collector runs while the lifecycle is STARTED, is cancelled when it drops below that
        // state, and relaunches when it returns.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                model.actions.collectLatest { action ->
                    when (action) {
                        is ArticlesScreenAction.NavigateToFeaturedArticle -> {
                            // The event is logged before navigating, and the section name comes
                            // from the localized travel page string.
                            mAnalyticsUtils.logEvent("articles_view_click_m") {
                                putString("section_name", context.getString(R.string.travel_page))
                                putString("title", action.title)
                            }
                            navigator.openArticle(action.title,action.link)
                        }
                    }
                }
            }
        }
    }
}
