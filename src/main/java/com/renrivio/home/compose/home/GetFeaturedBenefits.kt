/*
 * Loads recommendation 10 into benefitsArticle: a Success with items becomes UiState.Success, and
 * an Error or an empty list becomes UiState.Error.
 */
package com.renrivio.home.compose.home

import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.state.UiState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun HomeViewModel.getFeaturedBenefits() {
    viewModelScope.launch {
        // Any DataState other than Error or Success goes to else and leaves benefitsArticle
        // unchanged.
        when (val data = recoData.getRecommendationById(10)) {
            is DataState.Error -> {
                homeScreenState.update { it.copy(benefitsArticle = UiState.Error) }
            }
            is DataState.Success -> {
                val recommendation = data.data
                // An empty list is reported as Error, so the screen treats nothing to show the
                // same way as a failed load.
                if (recommendation.list.isNotEmpty()) {
                    homeScreenState.update {
                        it.copy(benefitsArticle = UiState.Success(recommendation))
                    }
                } else {
                    homeScreenState.update {
                        it.copy(benefitsArticle = UiState.Error)
                    }
                }
            }
            else -> Unit
        }
    }
}
