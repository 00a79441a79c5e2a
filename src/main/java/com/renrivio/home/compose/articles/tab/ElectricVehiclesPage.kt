/*
 * Shows the electric vehicles article list from the view model's state and reacts to one-off view
 * model actions while the screen is started. A featured-article action logs an analytics event
 * with the section name and title, then opens the article.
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
fun ElectricVehiclesPage(
    mAnalyticsUtils: AnalyticsUtils,
    navigator: ArticlesNavigator,
    context : Context = LocalContext.current,
    model: ArticlesViewModel = hiltViewModel(),
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val state by model.state.collectAsStateWithLifecycle()

    // List events go back to the model, which can answer with the actions collected below.
    ArticlesData(model::onEvent, state.electricVehiclesArticle)

    // The constant key starts this collector once, not on every recomposition.
    LaunchedEffect(true) {
        // Collection stops below STARTED and resumes on return, so actions are not handled in the
        // background.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // A newer action cancels handling of one still running.
                model.actions.collectLatest {
                    when (it) {
                        is ArticlesScreenAction.NavigateToFeaturedArticle -> {

                            mAnalyticsUtils.logEvent("articles_view_click_m") {
                                putString("section_name", context.getString(R.string.electric_vehicles))
                                putString("title", it.title)
                            }

                            navigator.openArticle(it.title, it.link)
                        }
                    }
                }
            }
        }
    }
}
