/*
 * Backs a collection screen. loadArticle fetches one kind of recommendation from RecoData by
 * section key and publishes it through state. onEvent turns card clicks into one-off navigation
 * actions on actions. State holds a nullable Recommendation that starts as null and goes back to
 * null on an error or an empty result, so observers read null as nothing to show. Actions go
 * through a shared flow rather than state, so a click is not replayed to later collectors.
 */
package com.renrivio.home.compose.collection.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.reco.RecoData
import com.renrivio.home.compose.collection.event.CollectionAction
import com.renrivio.home.compose.collection.event.CollectionEvent
import com.renrivio.home.compose.collection.event.CollectionState
import com.renrivio.repo.reco.model.Recommendation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CollectionViewModel(
    private val recoData: RecoData
) : ViewModel() {

    private val mutableState: MutableStateFlow<CollectionState> =
        MutableStateFlow(CollectionState(null))
    val state: StateFlow<CollectionState> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the action,
     * and an action emitted while nothing collects is lost.
     */
    private val mutableActions = MutableSharedFlow<CollectionAction>()
    val actions: SharedFlow<CollectionAction> = mutableActions.asSharedFlow()

    fun onEvent(event: CollectionEvent) {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is CollectionEvent.OnClickRecommendationCard -> {
                    mutableActions.emit(
                        CollectionAction.NavigateToRecommendationArticle(
                            section = event.section,
                            title = event.title,
                            link = event.link,
                            tagText = event.tagText,
                        )
                    )
                }
            }
        }
    }

    fun loadArticle(section: String) {
        viewModelScope.launch {
            // Each supported key picks a different RecoData query, all called with null; for
            // example "popular_benefits" goes to getRecommendationByPriority, and any other key
            // throws IllegalArgumentException.
            val result = when (section) {
                "travel_benefits" -> {
                    recoData.getRecommendationByIndex(null)
                }

                "popular_benefits" -> {
                    recoData.getRecommendationByPriority(null)
                }

                "featured_benefits" -> {
                    recoData.getRecommendationById(null)
                }

                else -> {
                    throw IllegalArgumentException("Unsupported article section type $section")
                }
            }

            when (result) {
                is DataState.Success -> {
                    val recommendation: Recommendation = result.data
                    // A success with an empty list is stored as null, the same as an error, so the
                    // UI does not tell the two apart.
                    if (recommendation.list.isNotEmpty()) {
                        mutableState.update {
                            it.copy(recommendation)
                        }
                    } else {
                        mutableState.update { it.copy(null) }
                    }
                }

                is DataState.Error -> {
                    mutableState.update { it.copy(null) }
                }
            }
        }
    }
}
