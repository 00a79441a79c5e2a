/*
 * Drives a mobile-number confirmation screen: UI events enter through onEvent, which updates one
 * state flow that the screen renders and emits one-off actions (close, call hotline, go to OTP) on
 * a shared flow. Typed input is filtered and decides whether the send button is enabled. Sending
 * runs the validator in a job kept in validationJob, so a back click can cancel it. A NetException
 * from the validator becomes an error in state, which stays until the dismiss event clears it.
 */
package com.renrivio.ev.validation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.extensions.isAllDigits
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.ServerException
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.common.util.PhoneUtils
import com.renrivio.ev.validation.event.mobileConfirmation.MobileConfirmationAction
import com.renrivio.ev.validation.event.mobileConfirmation.MobileConfirmationEvent
import com.renrivio.ev.validation.event.mobileConfirmation.MobileConfirmationState
import com.renrivio.login.compose.LoginErrorCode
import com.renrivio.login.compose.LoginState
import com.renrivio.login.domain.MobileException
import com.renrivio.login.domain.MobileValidator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EvMobileConfirmationViewModel(
    private val mobileValidator: MobileValidator
) : ViewModel() {
    /**
     * Holds the number, button flag, loading flag and error; every change goes through update, so
     * coroutines running at once each copy the latest value.
     */
    private val mutableState = MutableStateFlow(MobileConfirmationState())
    val state: StateFlow<MobileConfirmationState> = mutableState.asStateFlow()

    /**
     * Default shared flow with no replay and no buffer: emit suspends until current collectors
     * take the action, and an action emitted with no collector subscribed is lost.
     */
    private val mutableActions = MutableSharedFlow<MobileConfirmationAction>()
    val actions: SharedFlow<MobileConfirmationAction> = mutableActions.asSharedFlow()

    /**
     * Holds the latest send job; each SendSmsClick replaces the reference, and OnBackClick cancels
     * whatever it points to.
     */
    private var validationJob: Job? = null

    fun onEvent(event: MobileConfirmationEvent) {
        // Every event runs in a new coroutine, so an emit that suspends on actions never blocks
        // the caller of onEvent.
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is MobileConfirmationEvent.MobileNumberInput -> {
                    val number = event.mobileNumber

                    viewModelScope.launch {
                        // Input longer than 10 characters is ignored and leaves state unchanged,
                        // for example an 11-digit paste.
                        if (number.length > 10) return@launch

                        // If valid and not empty then enable the button, otherwise disable.
                        val enableBtn = PhoneUtils.VALID_PHONE_NUMBER.matcher(number).matches() &&
                                number.isNotBlank()

                        mutableState.update { currentState ->
                            currentState.copy(
                                mobileNumber = if (number.isAllDigits()) {
                                    number
                                } else {
                                    mutableState.value.mobileNumber
                                },
                                sendSmsCodeButtonEnabled = enableBtn,
                            )
                        }
                    }
                }

                MobileConfirmationEvent.OnBackClick -> {
                    // Cancels an in-flight validation so it cannot emit NavigateToOtp after the
                    // screen closes.
                    validationJob?.cancel()
                    mutableActions.emit(MobileConfirmationAction.CloseScreen.INSTANCE)
                }

                MobileConfirmationEvent.OnErrorDialogDismiss -> {
                    mutableState.update { currentState ->
                        currentState.copy(
                            error = null
                        )
                    }
                }

                MobileConfirmationEvent.OnErrorHotlineClick -> {
                    mutableActions.emit(MobileConfirmationAction.CallHotline.INSTANCE)
                }

                MobileConfirmationEvent.SendSmsClick -> {
                    validationJob = viewModelScope.launch {
                        try {
                            // The number is read once at click time; edits made while the call
                            // runs are not sent.
                            val mobileNumber = state.value.mobileNumber

                            mutableState.update { currentState ->
                                currentState.copy(
                                    isLoading = true
                                )
                            }

                            // Call the mobile number API
                            mobileValidator.validateMobileNumber(mobileNumber)

                            // On success the number is cleared so the field is empty when the
                            // screen is shown again.
                            mutableState.update { currentState ->
                                currentState.copy(
                                    mobileNumber = "",
                                    isLoading = false
                                )
                            }

                            // Navigate to OTP
                            mutableActions.emit(MobileConfirmationAction.NavigateToOtp.INSTANCE)
                        } catch (ex: NetException) {
                            // ServerException is checked first and carries the server code, title
                            // and message. MobileException gets DETAILS_INVALID with no text. Any
                            // other NetException becomes PROBLEM_VALIDATING with its message.
                            val errorState = when (ex) {
                                is ServerException -> LoginState.Error(
                                    code = LoginErrorCode.Companion.fromCode(ex.serverCode.toInt()),
                                    title = ex.serverMessage,
                                    message = ex.message
                                )

                                is MobileException -> LoginState.Error(
                                    code = LoginErrorCode.DETAILS_INVALID
                                )

                                else -> LoginState.Error(
                                    code = LoginErrorCode.PROBLEM_VALIDATING,
                                    message = ex.message
                                )
                            }

                            // Loading ends and the error stays set until OnErrorDialogDismiss sets
                            // it back to null.
                            mutableState.update { currentState ->
                                currentState.copy(
                                    isLoading = false,
                                    error = errorState
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
