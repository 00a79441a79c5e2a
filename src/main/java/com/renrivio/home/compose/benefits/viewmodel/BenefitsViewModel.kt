/*
 * Holds the benefits screen's search-bar state and sends tab switches and search navigation to the
 * UI as one-time emissions. UI events go through onEvent, and text changes go through
 * validateInputChanges; both update one StateFlow of BenefitsState. Tab changes and the
 * search-page action travel on SharedFlows with no replay, so only collectors active at the moment
 * of emission receive them.
 */
package com.renrivio.home.compose.benefits.viewmodel

import androidx.lifecycle.viewModelScope
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.home.compose.MainNavigationViewModel
import com.renrivio.home.compose.benefits.BenefitsTab
import com.renrivio.home.compose.benefits.event.benefits.BenefitsAction
import com.renrivio.home.compose.benefits.event.benefits.BenefitsEvent
import com.renrivio.home.compose.benefits.event.benefits.BenefitsState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BenefitsViewModel : MainNavigationViewModel() {
    //switch main tab
    private val tabChannel = MutableSharedFlow<BenefitsTab>()
    val tabs = tabChannel.asSharedFlow()

    private val mutableState = MutableStateFlow(BenefitsState())
    val state = mutableState.asStateFlow()

    private val actionChannel = MutableSharedFlow<BenefitsAction>()
    val actions = actionChannel.asSharedFlow()

    fun onEvent(event: BenefitsEvent) {
        // Each event runs in its own coroutine, and failures go to the shared exception handler
        // instead of the scope.
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is BenefitsEvent.OnClickSearchIcon -> {
                    mutableState.update {
                        it.copy(showSearchDialogBar = true)
                    }
                }

                is BenefitsEvent.OnClickCloseSearch -> {
                    mutableState.update {
                        // Replaces the whole state with defaults, which hides the bar and clears
                        // both keyWord and the button flag.
                        BenefitsState()
                    }
                }

                is BenefitsEvent.OnClickSearchBtn -> {
                    mutableState.update {
                        // The state is reset before navigating, so the bar is already closed when
                        // the search page opens.
                        BenefitsState()
                    }
                    // The keyword comes from the event, because the state was just reset.
                    actionChannel.emit(BenefitsAction.GoToSearchPage(event.keyWord))
                }

                is BenefitsEvent.OnClickClearText -> {
                    mutableState.update {
                        it.copy(keyWord = "", isSearchBtnEnabled = false)
                    }
                }
            }
        }
    }

    fun switchTab(tab: BenefitsTab) {
        viewModelScope.launch {
            tabChannel.emit(tab)
        }
    }

    fun validateInputChanges(input: String) {
        viewModelScope.launch {
            // Whitespace-only input such as "   " is stored as "" with the button disabled; " a "
            // is stored unchanged and enables it.
            if (input.isBlank()) {
                mutableState.update {
                    it.copy(keyWord = "", isSearchBtnEnabled = false)
                }
            } else {
                mutableState.update {
                    it.copy(keyWord = input, isSearchBtnEnabled = true)
                }
            }
        }
    }
}
