/*
 * Loads business units once when created and turns perk and benefit clicks into navigation
 * actions. The init block calls getBusinessUnits and writes the result into MyPerksState. onEvent
 * passes the click's fields unchanged into a MyPerksAction on a SharedFlow with no replay.
 */
package com.renrivio.home.compose.benefits.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.business.BusinessUnitData
import com.renrivio.home.compose.benefits.event.myperks.MyPerksAction
import com.renrivio.home.compose.benefits.event.myperks.MyPerksEvent
import com.renrivio.home.compose.benefits.event.myperks.MyPerksState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyPerksViewModel(private val businessUnitData: BusinessUnitData) : ViewModel() {
    private val mutableState = MutableStateFlow(MyPerksState())
    val state = mutableState.asStateFlow()

    /**
     * With no replay, an action emitted before the UI starts collecting is lost.
     */
    private val actionChannel = MutableSharedFlow<MyPerksAction>()
    val actions = actionChannel.asSharedFlow()

    init {
        // Runs once per ViewModel instance, so the list is fetched a single time, not on each
        // recomposition.
        viewModelScope.launch {
            when(val result = businessUnitData.getBusinessUnits()) {
                is DataState.Error -> mutableState.update {
                    // On error the list is set to empty and the error details are discarded, so
                    // the UI sees the same shape either way.
                    it.copy(businessUnits = listOf())
                }

                is DataState.Success -> mutableState.update {
                    it.copy(businessUnits = result.data)
                }
            }
        }
    }

    fun onEvent(event: MyPerksEvent) {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is MyPerksEvent.OnClickBenefit -> {
                    // Only the click's fields are forwarded; no state is read or changed here.
                    actionChannel.emit(MyPerksAction.NavigateToRecommendationArticle(event.section, event.title, event.link, event.tagText))
                }

                is MyPerksEvent.OnClickPerk -> {
                    actionChannel.emit(
                            MyPerksAction.NavigateToPerk(event.id, event.section, event.title, event.subtitle, event.imageLink)
                    )
                }
            }
        }
    }
}
