/*
 * Loads four pieces of the benefits screen from the app-config and recommendation repositories
 * when created, and turns user events into one-shot navigation actions. Each loader writes its own
 * field of the shared state, so the loaders can finish in any order. The screen reads `state` for
 * content and collects `actions` for navigation. Both a repository error and an empty result show
 * up as `UiState.Error`.
 */
package com.renrivio.home.compose.benefits.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.state.UiState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.appconfig.AppConfigData
import com.renrivio.domain.reco.RecoData
import com.renrivio.home.compose.benefits.event.allbenefits.AllBenefitsAction
import com.renrivio.home.compose.benefits.event.allbenefits.AllBenefitsEvent
import com.renrivio.home.compose.benefits.event.allbenefits.AllBenefitsState
import com.renrivio.repo.appconfig.model.BenefitButtonList
import com.renrivio.repo.reco.model.Recommendation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AllBenefitsViewModel(
    private val recoData: RecoData,
    private val appConfigData: AppConfigData
) : ViewModel() {
    /**
     * Starts with `AllBenefitsState()` defaults. Only the four loaders below change it, each
     * touching a single field.
     */
    private val mutableState = MutableStateFlow(AllBenefitsState())
    val state = mutableState.asStateFlow()

    /**
     * Created with no replay and no buffer. An action emitted while nothing collects `actions` is
     * dropped rather than kept for a later collector.
     */
    private val mutableActions = MutableSharedFlow<AllBenefitsAction>()
    val actions = mutableActions.asSharedFlow()

    init {
        // The outer coroutine does nothing itself but start four loaders, one per field of the
        // state.
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            launch {
                // Each loader is started as a separate coroutine directly in `viewModelScope`. A
                // slow repository call therefore holds back none of the others.
                viewModelScope.launch {
                    getBenefitsButton()
                }
            }
            launch {
                viewModelScope.launch {
                    getFeaturedBenefits()
                }
            }
            launch {
                viewModelScope.launch {
                    getMostPopular()
                }
            }

            launch {
                viewModelScope.launch {
                    getTravelOffer()
                }
            }
        }
    }

    /**
     * Each event becomes exactly one navigation action, with the event's fields passed through
     * unchanged. `emit` can suspend while collectors take the value, which is why the call runs
     * inside a coroutine.
     */
    fun onEvent(event: AllBenefitsEvent) {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is AllBenefitsEvent.OnClickBenefitArticle -> {
                    mutableActions.emit(
                        AllBenefitsAction.NavigateToRecommendationArticle(
                            section = event.section,
                            title = event.title,
                            link = event.link,
                            tagText = event.tagText
                        )
                    )
                }

                is AllBenefitsEvent.OnClickSeeMoreArticle -> {
                    mutableActions.emit(
                        AllBenefitsAction.NavigateToSeeMoreArticle(
                            section = event.section,
                            headerTitle = event.headerTitle
                        )
                    )
                }

                is AllBenefitsEvent.OnClickBenefitButton -> {
                    // The arguments are positional, so their order (endpoint first, then label)
                    // must match the action's constructor.
                    mutableActions.emit(
                        AllBenefitsAction.NavigateToExploreBenefits(
                            event.endPoint,
                            event.label
                        )
                    )
                }
            }
        }
    }

    /**
     * Fills `benefitsBtnList` from `getBenefitButtons()`. A success whose `benefitBtnList` is
     * empty is stored as `UiState.Error`, so the screen cannot tell "no buttons" apart from a
     * failed call.
     */
    private suspend fun getBenefitsButton() {
        val getBtnData = appConfigData.getBenefitButtons()
        when (getBtnData) {
            is DataState.Error -> {
                // `update` reapplies the copy if another loader changed the state in between. This
                // keeps one loader's write from erasing a field just set by another running at the
                // same time.
                mutableState.update {
                    it.copy(benefitsBtnList = UiState.Error)
                }

            }

            is DataState.Success -> {
                if (getBtnData.data.benefitBtnList.isNotEmpty()) {
                    mutableState.update {
                        it.copy(benefitsBtnList = UiState.Success(getBtnData.data))
                    }
                } else {
                    mutableState.update {
                        it.copy(benefitsBtnList = UiState.Error)
                    }
                }

            }
        }
    }

    /**
     * Fills `benefitsArticle` from `getRecommendationById(10)`. An error, or a success with an
     * empty `list`, becomes `UiState.Error`; otherwise the whole result is wrapped in
     * `UiState.Success`.
     */
    private suspend fun getFeaturedBenefits() {
        val getFeaturedData = recoData.getRecommendationById(10)
        when (getFeaturedData) {
            is DataState.Error -> {
                mutableState.update {
                    it.copy(benefitsArticle = UiState.Error)
                }
            }

            is DataState.Success -> {
                if (getFeaturedData.data.list.isNotEmpty()) {
                    mutableState.update {
                        it.copy(benefitsArticle = UiState.Success(getFeaturedData.data))
                    }
                } else {
                    mutableState.update {
                        it.copy(benefitsArticle = UiState.Error)
                    }
                }
            }
        }
    }

    /**
     * Same pattern as above, but uses `getRecommendationByPriority(10)` and writes only
     * `mostPopularArticle`.
     */
    private suspend fun getMostPopular() {
        val getMostPopular = recoData.getRecommendationByPriority(10)
        when (getMostPopular) {
            is DataState.Error -> {
                mutableState.update {
                    it.copy(mostPopularArticle = UiState.Error)
                }
            }

            is DataState.Success -> {
                if (getMostPopular.data.list.isNotEmpty()) {
                    mutableState.update {
                        it.copy(mostPopularArticle = UiState.Success(getMostPopular.data))
                    }
                } else {
                    mutableState.update {
                        it.copy(mostPopularArticle = UiState.Error)
                    }
                }
            }
        }
    }

    /**
     * Same pattern again, using `getRecommendationByIndex(10)` and writing only
     * `travelOfferArticle`. An empty `list` is treated as an error.
     */
    private suspend fun getTravelOffer() {
        val getTravelOffer = recoData.getRecommendationByIndex(10)
        when (getTravelOffer) {
            is DataState.Error -> {
                mutableState.update {
                    it.copy(travelOfferArticle = UiState.Error)
                }

            }

            is DataState.Success -> {
                if (getTravelOffer.data.list.isNotEmpty()) {
                    mutableState.update {
                        it.copy(travelOfferArticle = UiState.Success(getTravelOffer.data))
                    }
                } else {
                    mutableState.update {
                        it.copy(travelOfferArticle = UiState.Error)
                    }
                }

            }
        }
    }
}
