/*
 * Holds the onboarding screen's state and its one-time UI events. loadLockPageButton reads button
 * data from app config on the injected dispatcher and merges it into the state flow. Button clicks
 * become actions on a shared flow. Each public method launches in viewModelScope under a common
 * exception handler.
 */
package com.renrivio.guide.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.repo.appconfig.AppConfigDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.awaitLast

class OnBoardingViewModel(
    private val appConfigRepo: AppConfigDataSource,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /** Mutable for internal use only */
    private val mutableUiState = MutableStateFlow(OnBoardingUiState())

    /** Immutable StateFlow exposed to UI */
    val uiState: StateFlow<OnBoardingUiState> = mutableUiState.asStateFlow()

    /**
     * This flow has no replay or buffer, so emit suspends until every collector takes the event,
     * and an event sent while nothing collects is lost.
     */
    private val actionEvents = MutableSharedFlow<OnBoardingAction>()

    /** Immutable SharedFlow exposed to UI */
    val actions: SharedFlow<OnBoardingAction> = actionEvents.asSharedFlow()

    /** Load join page button info from the app config */
    fun loadLockPageButton() {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            val buttons = withContext(dispatcher) {
                // awaitLast waits for the source to complete and takes its final value; an error
                // or an empty completion throws, and the handler catches it, so the state keeps
                // its old values.
                appConfigRepo.getLockPageButton().awaitLast()
            }
            // update applies the copy atomically, so a concurrent showDialog change is not
            // overwritten.
            mutableUiState.update {
                it.copy(
                    joinTitle = buttons.joinTitle,
                    joinUrl = buttons.joinUrl,
                    joinEvTitle = buttons.joinEvTitle,
                    joinEvUrl = buttons.joinEvUrl
                )
            }
        }
    }

    fun onClickJoinEvButton(url: String){
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            actionEvents.emit(OnBoardingAction.GoToJoinEvPage(url))
        }
    }

    fun showErrorDialog(showDialog: Boolean) {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            mutableUiState.update { it.copy(showDialog = showDialog) }
        }
    }
}
