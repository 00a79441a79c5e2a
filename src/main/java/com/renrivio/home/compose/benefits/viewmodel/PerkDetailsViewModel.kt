/*
 * Drives a perk detail screen. UI events enter through onEvent: click events become one-shot
 * navigation actions on the actions flow, and a retry re-runs the load. getPerkDetails stores the
 * id, writes the header and business unit into state while clearing the error flag, then asks
 * perkData for the perk and stores either the perk or an error flag. Retry depends on an earlier
 * getPerkDetails call, because it reuses the stored id and the header and business unit kept in
 * state.
 */
package com.renrivio.home.compose.benefits.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.business.BusinessUnitData
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsAction
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsAction.CloseDetailView
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsAction.NavigateToCallToActionLink
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsAction.NavigateToInnerLink
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsAction.TogglePerkContent
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent.OnCallToActionClick
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent.OnCloseButtonClick
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent.OnErrorRetryClick
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent.OnInnerLinkClick
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent.OnPerkContentClick
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsState
import com.renrivio.repo.business.model.Perk
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PerkDetailsViewModel constructor(private val perkData: BusinessUnitData) : ViewModel() {

    private val mutableState = MutableStateFlow(value = PerkDetailsState())
    val state: StateFlow<PerkDetailsState> = mutableState.asStateFlow()

    /**
     * With no replay, an action emitted while nothing collects is dropped rather than delivered
     * later.
     */
    private val mutableActions = MutableSharedFlow<PerkDetailsAction>()
    val actions: SharedFlow<PerkDetailsAction> = mutableActions.asSharedFlow()

    /**
     * Stays empty until getPerkDetails runs; if a retry comes first, the blank check throws
     * IllegalArgumentException inside the launched coroutine, where
     * CoroutineHandler.exceptionHandler receives it.
     */
    private var perkId: String = ""

    fun onEvent(event: PerkDetailsEvent) {
        // Each event runs in its own coroutine because emit is a suspending call.
        viewModelScope.launch(context = CoroutineHandler.exceptionHandler) {
            when (event) {
                // action events
                is OnCallToActionClick -> mutableActions.emit(
                    value = NavigateToCallToActionLink(
                        title = event.title, link = event.link
                    )
                )
                is OnInnerLinkClick -> mutableActions.emit(
                    value = NavigateToInnerLink(
                        title = event.title, link = event.link
                    )
                )
                is OnCloseButtonClick -> mutableActions.emit(value = CloseDetailView)
                is OnPerkContentClick -> mutableActions.emit(value = TogglePerkContent(event.title))

                // general events
                is OnErrorRetryClick -> {
                    val currentState = mutableState.value
                    getPerkDetails(
                        perkId = perkId,
                        header = currentState.header,
                        businessUnit = currentState.businessUnit
                    )
                }
            }
        }
    }

    fun getPerkDetails(perkId: String, header: String, businessUnit: String) {
        // A blank id, whether empty or whitespace only, is rejected before perkId or state change.
        if (perkId.isBlank()) throw IllegalArgumentException()
        this.perkId = perkId
        viewModelScope.launch {
            // Clearing showError first hides an earlier error while the request runs; any perk
            // already shown is kept until the result arrives.
            mutableState.update {
                it.copy(
                    header = header, businessUnit = businessUnit, showError = false
                )
            }

            when (val result = perkData.getPerk(perkId)) {
                is DataState.Success -> mutableState.update {
                    // The data is cast to Perk, so any other type throws ClassCastException here.
                    it.copy(perk = result.data as Perk)
                }
                is DataState.Error -> mutableState.update {
                    // The old perk is cleared so that an error never shows beside stale content.
                    it.copy(perk = null, showError = true)
                }
            }
        }
    }
}
