/*
 * Renders the community tab of the articles screen by passing the community recommendation and the
 * view model's event handler to ArticlesData. It also listens to the view model's actions. A
 * featured-article action is logged to analytics under the community section, then opened through
 * the navigator with its title and link.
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
fun CommunityPage(
    mAnalyticsUtils: AnalyticsUtils,
    navigator: ArticlesNavigator,
    context: Context = LocalContext.current,
    model: ArticlesViewModel = hiltViewModel()

) {

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Collection pauses while the lifecycle is below STARTED, so recomposition follows the state
    // only while the page is started.
    val state by model.state.collectAsStateWithLifecycle()

    ArticlesData(model::onEvent, state.communityArticle)

    // The constant key starts this effect once per composition, so recomposition does not restart
    // it.
    LaunchedEffect(key1 = true) {
        // Collection is cancelled below STARTED and restarted when the page starts again.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                model.actions.collectLatest { action ->
                    when(action) {
                        is ArticlesScreenAction.NavigateToFeaturedArticle -> {
                            // The event is logged before navigation, with the localized community
                            // page name as its section.
                            mAnalyticsUtils.logEvent("articles_view_click_m") {
                                putString("section_name", context.getString(R.string.community_page))
                                putString("title", action.title)
                            }
                            navigator.openArticle(
                                action.title, action.link,
                            )
                        }
                    }
                }
            }
        }
    }

}
