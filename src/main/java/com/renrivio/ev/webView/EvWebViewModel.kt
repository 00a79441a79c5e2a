/*
 * Drives the EV web view screen. A StateFlow holds the loading, URL, error and location-permission
 * flags, and a SharedFlow carries one-off actions such as navigating back or announcing a
 * download. Construction starts loading the authorized URL for the member, and onEvent turns each
 * UI event into a state update or an emitted action. All work runs in viewModelScope with
 * CoroutineHandler.exceptionHandler.
 */
package com.renrivio.ev.webView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.R
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.ev.webView.domain.EvChargerValidator
import com.renrivio.ev.webView.domain.EvWebViewAuthState
import com.renrivio.ev.webView.domain.EvWebViewErrorCode
import com.renrivio.ev.webView.event.EvWebViewAction
import com.renrivio.ev.webView.event.EvWebViewEvent
import com.renrivio.ev.webView.event.EvWebViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EvWebViewModel @Inject constructor(
    private val chargerValidator: EvChargerValidator,
) : ViewModel() {

    /**
     * Starts from EvWebViewState's defaults until init or an event replaces fields through copy.
     */
    private val mutableState = MutableStateFlow(EvWebViewState())
    val state: StateFlow<EvWebViewState> = mutableState.asStateFlow()

    /**
     * No replay or buffer is configured, so emit suspends until the current collectors take the
     * action, and an action emitted while nothing collects is lost.
     */
    private val mutableActions = MutableSharedFlow<EvWebViewAction>()
    val actions: SharedFlow<EvWebViewAction> = mutableActions.asSharedFlow()

    /**
     * Each call launches its own coroutine and returns its Job. State changes go through update,
     * so concurrent calls do not overwrite each other's fields.
     */
    fun onEvent(event: EvWebViewEvent): Job = viewModelScope.launch(CoroutineHandler.exceptionHandler) {
        when (event) {
            EvWebViewEvent.OnClickClose ->
                mutableActions.emit(EvWebViewAction.NavigateBack)

            is EvWebViewEvent.OnWebViewDownloadStarted ->
                mutableActions.emit(EvWebViewAction.NotifyFileDownload(event.fileName))

            // Only the error is replaced; showLoading and url keep their current values.
            EvWebViewEvent.OnSessionExpired ->
                mutableState.update { current ->
                    current.copy(
                        error = EvWebViewAuthState.Error(
                            code = EvWebViewErrorCode.SESSION_EXPIRED,
                            messageRes = R.string.ev_error_webview_auth,
                        )
                    )
                }

            EvWebViewEvent.OnWebViewLocationPermissionRequest ->
                mutableState.update { it.copy(showLocationPermissions = true) }

            // Finishing clears both flags, whatever the earlier outcome was.
            EvWebViewEvent.OnLocationPermissionsFinished ->
                mutableState.update {
                    it.copy(
                        showLocationPermissions = false,
                        showLocationPermissionsRationale = false,
                    )
                }

            // A denial swaps the request for the rationale, so {request=true, rationale=false}
            // becomes {false, true}.
            EvWebViewEvent.OnLocationPermissionsDenied ->
                mutableState.update {
                    it.copy(showLocationPermissionsRationale = true, showLocationPermissions = false)
                }
        }
    }

    init {
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            // Loading is switched on and any earlier error is cleared before the validator is
            // called, so the screen shows progress while it waits.
            mutableState.update { current ->
                current.copy(showLoading = true, error = null)
            }

            val member = chargerValidator.getMember()
            // Both branches end loading. Error keeps whatever url is already in state, while
            // Success sets url and leaves error at the null set above.
            when (val result = chargerValidator.getAuthorizedUrl(memberNumber = member!!.number)) {
                is EvWebViewAuthState.Error ->
                    mutableState.update { current ->
                        current.copy(showLoading = false, error = result)
                    }

                is EvWebViewAuthState.Success ->
                    mutableState.update { current ->
                        current.copy(showLoading = false, url = result.authUrl)
                    }
            }
        }
    }
}
