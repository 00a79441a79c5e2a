/*
 * Copies the hero article stream for a contact into the home screen state, showing the banner only
 * while the latest article has content and hiding it if the stream throws.
 */
package com.renrivio.home.compose.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun HomeViewModel.getHeroArticle(contactId: String) {
    viewModelScope.launch {
        try {
            // collectLatest drops work on an older article when a newer one arrives, so the state
            // follows the latest emission.
            heroArticleData.getHeroArticle(contactId).collectLatest { article ->
                // The hero card is only shown for articles that carry content
                if (article.content != null) {
                    homeScreenState.update { it.copy(showHeroBannerArticle = true, heroBannerArticle = article) }
                } else {
                    // heroBannerArticle keeps its old value here; only the visibility flag is
                    // cleared.
                    homeScreenState.update { it.copy(showHeroBannerArticle = false) }
                }
            }
        } catch (exception: Exception) {
            homeScreenState.update { it.copy(showHeroBannerArticle = false) }
        }
    }
}
