/*
 * Loads the saved recommendation into inspiredArticle: a Success with a non-empty list becomes
 * UiState.Success, an Error or an empty list becomes UiState.Error, and any other state changes
 * nothing.
 */
package com.renrivio.home.compose.home

import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.state.UiState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun HomeViewModel.getInspired() {
    viewModelScope.launch {
        when (val data = recoData.getSavedRecommendation()) {
            is DataState.Error -> {
                homeScreenState.update { it.copy(inspiredArticle = UiState.Error) }
            }
            is DataState.Success -> {
                val recommendation = data.data
                // Example: a Success whose list is empty gives UiState.Error, not an empty
                // Success.
                if (recommendation.list.isNotEmpty()) {
                    homeScreenState.update {
                        it.copy(inspiredArticle = UiState.Success(recommendation))
                    }
                } else {
                    homeScreenState.update { it.copy(inspiredArticle = UiState.Error) }
                }
            }
            else -> Unit
        }
    }
}
