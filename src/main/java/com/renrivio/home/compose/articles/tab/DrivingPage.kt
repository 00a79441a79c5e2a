/*
 * Shows the driving section's articles from the shared ArticlesViewModel state and turns
 * featured-article actions into an analytics event plus navigation. State flows into ArticlesData,
 * which reports user input back through viewModel.onEvent. The view model answers on its actions
 * stream, which is collected only while the lifecycle is at least STARTED.
 */
package com.renrivio.home.compose.articles.tab

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.home.compose.articles.ArticlesNavigator
import com.renrivio.home.compose.articles.component.ArticlesData
import com.renrivio.home.compose.articles.event.ArticlesScreenAction
import com.renrivio.home.compose.articles.viewmodel.ArticlesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun DrivingPage(
    mAnalyticsUtils: AnalyticsUtils,
    navigator: ArticlesNavigator,
    context: Context = LocalContext.current,
    viewModel: ArticlesViewModel = hiltViewModel()
) {

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Of the shared state, only drivingPageArticle is read, so this page shows just the driving
    // recommendations.
    ArticlesData(onEvent = viewModel::onEvent, recommendation = state.value.drivingPageArticle)

    // The constant key makes the effect start once and not restart on recomposition.
    // repeatOnLifecycle cancels the collector when the lifecycle drops below STARTED and
    // relaunches it when it returns.
    LaunchedEffect(key1 = true) {
        lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            launch {
                viewModel.actions.collectLatest {
                    when (it) {
                        is ArticlesScreenAction.NavigateToFeaturedArticle -> {
                            // The analytics event is logged before navigation and tags the click
                            // with the localized driving section name and the article title.
                            mAnalyticsUtils.logEvent("articles_view_click_m") {
                                putString("section_name", context.getString(R.string.driving_page))
                                putString("title", it.title)
                            }
                            // Other action types fall through to Unit and are ignored on this
                            // page.
                            navigator.openArticle(it.title, it.link)
                        }

                        else -> Unit
                    }
                }
            }


        }
    }
}
