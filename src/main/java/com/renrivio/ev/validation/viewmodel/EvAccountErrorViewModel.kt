/*
 * Holds loading and error flags for an EV account error screen and emits one-off navigation
 * actions. onEvent launches each event in viewModelScope. OnClickUpdate fetches a registration
 * state from IDMManager through an awaited Rx call, then emits NavigateToSelfServe on success or
 * raises the error flag on failure. Loading is set before the fetch and cleared in finally, so it
 * drops either way.
 */
package com.renrivio.ev.validation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.ev.validation.event.evAccountError.EvAccountErrorAction
import com.renrivio.ev.validation.event.evAccountError.EvAccountErrorEvent
import com.renrivio.ev.validation.event.evAccountError.EvAccountErrorState
import com.renrivio.settings.domain.idm.IDMManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class EvAccountErrorViewModel constructor(private val idmManager: IDMManager) : ViewModel() {
    /**
     * The state is positional: the first flag is showLoading and the second is showError, and both
     * start false.
     */
    private val mutableState = MutableStateFlow(EvAccountErrorState(false, false))
    val state: StateFlow<EvAccountErrorState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, an action emitted while nothing collects is dropped, and emit
     * suspends until active collectors take it.
     */
    private val mutableActions = MutableSharedFlow<EvAccountErrorAction>()
    val actions: SharedFlow<EvAccountErrorAction> = mutableActions.asSharedFlow()

    private suspend fun navigateToSelfServe(title: String, url: String, clientId: String) {
        setLoading(isLoading = true)
        try {
            val registrationState = idmManager.getRegistrationState(clientId).await()
            mutableActions.emit(EvAccountErrorAction.NavigateToSelfServe(title, url, registrationState))
        } catch (e: Exception) {
            // Keeps the current loading flag and raises showError; finally then clears loading.
            mutableState.update { EvAccountErrorState(it.showLoading, true) }
        } finally {
            setLoading(isLoading = false)
        }
    }

    fun onEvent(event: EvAccountErrorEvent) {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is EvAccountErrorEvent.OnDismissLoadingDialog -> setLoading(isLoading = false)
                is EvAccountErrorEvent.OnClickUpdate -> navigateToSelfServe(event.title, event.url, event.clientId)
                is EvAccountErrorEvent.OnResetSnackbar -> mutableState.update {
                    // Clears showError only and leaves loading as it is.
                    EvAccountErrorState(it.showLoading, false)
                }
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        mutableState.update { EvAccountErrorState(isLoading, it.showError) }
    }
}
