/*
 * Loads a featured recommendation from RecoData into a screen state flow, and turns UI events into
 * one-off navigation actions. The state starts as a default CommunityScreenState. The init block
 * starts the first load, and getCommunityArticle sets the loading, reload-button and
 * article-visibility flags from the result. onEvent maps a card click to a NavigateToWebPage
 * action and a refresh click to showing the loader and then reloading. Every coroutine is launched
 * in viewModelScope with CoroutineHandler.exceptionHandler.
 */
package com.renrivio.home.compose.community.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.reco.RecoData
import com.renrivio.home.compose.community.event.CommunityScreenAction
import com.renrivio.home.compose.community.event.CommunityScreenEvent
import com.renrivio.home.compose.community.event.CommunityScreenState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyCommunityViewModel constructor(private val recoData: RecoData) : ViewModel() {

    private val mutableState = MutableStateFlow(CommunityScreenState())
    val state: StateFlow<CommunityScreenState> = mutableState.asStateFlow()
    /**
     * With no replay or buffer, an action emitted while nothing collects is dropped, and emit
     * suspends until each active collector takes it.
     */
    private val mutableActions = MutableSharedFlow<CommunityScreenAction>()
    val actions: SharedFlow<CommunityScreenAction> = mutableActions.asSharedFlow()

    init {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            // load the community article in background
            launch {
                // This launch targets viewModelScope itself, so the load runs as its own job in
                // that scope rather than as a child of the enclosing coroutines.
                viewModelScope.launch(CoroutineHandler.exceptionHandler) {
                    getCommunityArticle()
                }
            }
        }
    }

    private suspend fun getCommunityArticle() {
        when (val dataState =
            recoData.getFeaturedRecommendation()) {
            is DataState.Error -> {
                // Only the flags change here, so a communityArticle stored by an earlier
                // successful load stays in the state while hidden.
                mutableState.update {
                    it.copy(
                        showLoading = false,
                        showReloadButton = true,
                        showCommunityArticle = false,
                    )
                }
            }
            is DataState.Success -> {
                val communityArticle = dataState.data
                // An empty list is handled like an error: the reload button is shown and the
                // article hidden, and the new empty data is not stored.
                if (communityArticle.list.isNotEmpty()) {
                    mutableState.update {
                        it.copy(
                            showLoading = false,
                            showReloadButton = false,
                            showCommunityArticle = true,
                            communityArticle = communityArticle,
                        )
                    }
                } else {
                    mutableState.update {
                        it.copy(
                            showLoading = false,
                            showReloadButton = true,
                            showCommunityArticle = false,
                        )
                    }
                }
            }
        }
    }

    fun onEvent(event: CommunityScreenEvent) {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is CommunityScreenEvent.OnClickArticleCard -> {
                    // Because onEvent wraps this in a launched coroutine, a slow collector delays
                    // only that coroutine and not the caller of onEvent.
                    mutableActions.emit(
                        CommunityScreenAction.NavigateToWebPage(
                            section = event.section,
                            title = event.title,
                            link = event.link,
                        )
                    )
                }
                is CommunityScreenEvent.OnClickRefreshBtn -> {
                    // The loader shows at once, before the fetch starts; showCommunityArticle is
                    // left as is, so an article already shown stays visible during the reload.
                    mutableState.update {
                        it.copy(
                            showLoading = true,
                            showReloadButton = false
                        )
                    }

                    viewModelScope.launch(CoroutineHandler.exceptionHandler) {
                        getCommunityArticle()
                    }
                }

                else -> {}
            }
        }
    }
}
