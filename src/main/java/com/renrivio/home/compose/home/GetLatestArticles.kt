/*
 * Loads the recommendation fetched without an id into latestArticle: a Success with items becomes
 * UiState.Success, and an Error or an empty list becomes UiState.Error.
 */
package com.renrivio.home.compose.home

import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.state.UiState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun HomeViewModel.getLatestArticles() {
    viewModelScope.launch {
        // Only Error and Success are handled; any other DataState leaves latestArticle at its
        // previous value.
        when (val data = recoData.getRecommendation()) {
            is DataState.Error -> {
                homeScreenState.update { it.copy(latestArticle = UiState.Error) }
            }
            is DataState.Success -> {
                val recommendation = data.data
                if (recommendation.list.isNotEmpty()) {
                    homeScreenState.update {
                        it.copy(latestArticle = UiState.Success(recommendation))
                    }
                } else {
                    homeScreenState.update { it.copy(latestArticle = UiState.Error) }
                }
            }
            else -> Unit
        }
    }
}
