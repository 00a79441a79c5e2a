/*
 * Drives the account deletion screen by loading the member's contact id at creation, turning
 * screen events into state changes and running the deletion call. Lasting screen data lives in a
 * state flow. One-shot navigation goes through a shared flow with no replay, so actions emitted
 * while nothing collects are dropped. A deletion moves the screen state from Success to Loading.
 * On failure it moves to Error, which retry resets. On success it clears local member data and
 * emits ClearAndExit.
 */
package com.renrivio.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.net.DataState
import com.renrivio.common.state.UiState
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.domain.member.MemberData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountDeletionViewModel(private val memberData: MemberData) : ViewModel() {
    /**
     * Starts with an empty contactId, unchecked box and Success(null) screen state until init or
     * events update it.
     */
    private val mutableState = MutableStateFlow(AccountDeletionState())
    val state: StateFlow<AccountDeletionState> = mutableState.asStateFlow()

    private val mutableActions = MutableSharedFlow<AccountDeletionAction>()
    val actions: SharedFlow<AccountDeletionAction> = mutableActions.asSharedFlow()

    init {
        // A failed lookup keeps contactId empty, and a Success with null data leaves the state
        // untouched.
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (val result = memberData.getMember()) {
                is DataState.Error -> mutableState.update { state ->
                    state.copy(
                        contactId = ""
                    )
                }

                is DataState.Success -> result.data?.let { member ->
                    mutableState.update { state ->
                        state.copy(
                            contactId = member.contactId
                        )
                    }
                }
            }
        }
    }

    /**
     * Each event runs in its own coroutine on viewModelScope, so rapid clicks may be handled
     * concurrently.
     */
    fun onEvent(event: AccountDeletionEvent) {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is AccountDeletionEvent.OnClickCheckBox -> {
                    // The stored value is the inverse of the event's value, so the screen must
                    // pass the box's state before the toggle; false yields true.
                    mutableState.update { state ->
                        state.copy(
                            isChecked = !event.isCheckedState
                        )
                    }
                }

                is AccountDeletionEvent.OnClickDeleteBtn -> {
                    // Loading is set before the call so the screen shows progress at once.
                    mutableState.update { state->
                        state.copy(
                            deletionScreenState = UiState.Loading
                        )
                    }
                    // The call uses the contactId carried by the event, not the one held in state,
                    // and runs in a separate coroutine from the one that set Loading.
                    viewModelScope.launch(CoroutineHandler.exceptionHandler) {
                            when (val result = memberData.deleteMemberAccount(event.contactId)) {
                                is DataState.Error -> {
                                    mutableState.update { state->
                                        state.copy(
                                            deletionScreenState = UiState.Error
                                        )
                                    }
                                }
                                is DataState.Success -> {
                                    // Local member data is cleared before any action is emitted.
                                    // If the response data is null, no action follows and the
                                    // screen stays in Loading.
                                    memberData.clearMemberData()
                                    result.data?.let { statusObj ->
                                        mutableActions.emit(AccountDeletionAction.ClearAndExit(statusObj.title, statusObj.message))
                                    }
                                }
                            }
                    }
                }

                is AccountDeletionEvent.OnClickCancelBtn -> mutableActions.emit(AccountDeletionAction.BackToProfile)

                is AccountDeletionEvent.OnClickRetryBtn -> mutableState.update { state->
                    state.copy(
                        deletionScreenState = UiState.Success(null)
                    )
                }
            }
        }

    }
}
