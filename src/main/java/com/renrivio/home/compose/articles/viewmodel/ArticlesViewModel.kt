/*
 * Loads four recommendation lists when the ViewModel is built and folds each result into one
 * screen state, then turns card-click events into one-off navigation actions. Each of four
 * coroutines started in init calls one RecoData fetch. A non-empty success stores the data in its
 * own state field, while an empty list or an error clears that section's show flag. The fetches
 * finish in no fixed order, so collectors of state see the sections fill in one by one.
 */
package com.renrivio.home.compose.articles.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.reco.RecoData
import com.renrivio.home.compose.articles.event.ArticlesScreenAction
import com.renrivio.home.compose.articles.event.ArticlesScreenEvents
import com.renrivio.home.compose.articles.event.ArticlesScreenState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ArticlesViewModel(
    private val recoData: RecoData
) : ViewModel() {
    /**
     * Single source of truth for the screen; the four fetches write separate fields through
     * update, whose compare-and-set retry keeps one coroutine's copy from overwriting another's
     * change.
     */
    private val mutableState = MutableStateFlow(ArticlesScreenState())
    val state: StateFlow<ArticlesScreenState> = mutableState.asStateFlow()

    /**
     * No replay or buffer: each action goes only to collectors subscribed at emit time, and with
     * none subscribed it is dropped, so a navigation is not replayed after recreation.
     */
    private val mutableActions = MutableSharedFlow<ArticlesScreenAction>()
    val actions = mutableActions.asSharedFlow()

    init {

        // Each fetch runs in its own coroutine so a slow or failing source does not delay the
        // other sections.
        viewModelScope.launch {
            when (val result = recoData.getPopularRecommendation()) {
                is DataState.Success -> {
                    // An empty list is treated like an error: a success with zero items sets
                    // showTravelArticle to false and leaves travelArticle at its default instead
                    // of storing an empty article.
                    if (result.data.list.isEmpty()) mutableState.update {
                        it.copy(showTravelArticle = false)
                    }
                    else {
                        mutableState.update {
                            it.copy(travelArticle = result.data)
                        }
                    }
                }
                is DataState.Error -> {
                    mutableState.update {
                        it.copy(showTravelArticle = false)
                    }
                }
            }
        }

        // Same pattern as above for the latest recommendations, driving the electric-vehicles
        // section.
        viewModelScope.launch {
            when (val result = recoData.getLatestRecommendation()) {
                is DataState.Success -> {
                        if (result.data.list.isEmpty()) mutableState.update {
                            it.copy(showElectricVehiclesArticle = false)
                        }
                        else {
                            mutableState.update {
                                it.copy(electricVehiclesArticle = result.data)
                            }
                        }
                }
                is DataState.Error -> {
                    mutableState.update {
                        it.copy(showElectricVehiclesArticle = false)
                    }
                }
            }
        }


        // Same pattern for the random recommendations, driving the driving section.
        viewModelScope.launch {
            when (val result = recoData.getRandomRecommendation()) {
                is DataState.Success -> {
                    if (result.data.list.isEmpty()) mutableState.update {
                        it.copy(showDrivingArticle = false)
                    }
                    else {
                        mutableState.update {
                            it.copy(drivingPageArticle = result.data)
                        }
                    }
                }
                is DataState.Error -> {
                    mutableState.update {
                        it.copy(showDrivingArticle = false)
                    }
                }
            }
        }
        // Same pattern for the plain recommendation fetch, driving the community section.
        viewModelScope.launch {
            when (val result = recoData.getRecommendation()) {
                is DataState.Success -> {
                    if (result.data.list.isEmpty()) mutableState.update {
                        it.copy(showCommunityArticle = false)
                    }
                    else {
                        mutableState.update {
                            it.copy(communityArticle = result.data)
                        }
                    }
                }
                is DataState.Error -> {
                    mutableState.update {
                        it.copy(showCommunityArticle = false)
                    }
                }
            }

        }
    }

    /**
     * Each event gets its own coroutine because emit on the shared flow suspends until current
     * subscribers have taken the action.
     */
    fun onEvent(event: ArticlesScreenEvents) {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is ArticlesScreenEvents.OnClickFeaturedArticleCard -> {
                    // Passes the clicked card's title, link and tag text unchanged to the
                    // navigation action.
                    mutableActions.emit(
                        ArticlesScreenAction.NavigateToFeaturedArticle(
                            event.title,
                            event.link,
                            event.tagText
                        )
                    )
                }
            }
        }
    }
}
