/*
 * Drives an OTP-entry screen. Each MobileOtpEvent passed to onEvent is handled in a coroutine on
 * viewModelScope, which updates one MobileOtpState flow and emits one-shot MobileOtpAction
 * requests through a shared flow. Typed input is filtered and decides whether the confirm button
 * is enabled. Confirm asks the validator to check the OTP and navigates onward on success, while
 * resend asks the validator again and then re-enables itself. Any NetException becomes a
 * LoginState.Error in state, which stays there until the error dialog is dismissed.
 */
package com.renrivio.ev.validation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.extensions.isAllDigits
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.ServerException
import com.renrivio.common.util.CoroutineHandler
import com.renrivio.common.util.PhoneUtils
import com.renrivio.ev.validation.event.mobileOtp.MobileOtpAction
import com.renrivio.ev.validation.event.mobileOtp.MobileOtpEvent
import com.renrivio.ev.validation.event.mobileOtp.MobileOtpState
import com.renrivio.login.compose.LoginErrorCode
import com.renrivio.login.compose.LoginState
import com.renrivio.login.domain.MobileValidator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EvMobileOtpViewModel(
    private val mobileValidator: MobileValidator,
) : ViewModel() {

    /**
     * Single source of screen state; only this class writes it, and the UI reads it through
     * uiState.
     */
    private val mutableState = MutableStateFlow(MobileOtpState())
    /**
     * Holds the running validation and resend coroutines so that back and resend can cancel them.
     */
    private var validationJob: Job? = null
    private var resendJob: Job? = null

    val uiState: StateFlow<MobileOtpState> = mutableState.asStateFlow()


    /**
     * With no replay and no buffer, emit suspends until every current collector takes the action,
     * and an action emitted while nobody collects is dropped.
     */
    private val mutableActions: MutableSharedFlow<MobileOtpAction> = MutableSharedFlow()
    val actions: SharedFlow<MobileOtpAction> = mutableActions.asSharedFlow()

    fun onEvent(event: MobileOtpEvent) {
        // The exception handler covers only this outer coroutine; the launches nested below are
        // separate children of viewModelScope.
        viewModelScope.launch(CoroutineHandler.exceptionHandler) {
            when (event) {
                is MobileOtpEvent.OtpCodeInput -> {
                    val code = event.otpCode
                    viewModelScope.launch {
                        // Validity is computed from the raw input, before the digit filter on the
                        // next line.
                        val isValid = PhoneUtils.isValidOtpCode(code)
                        // Input with non-digit characters keeps the previous code
                        val otpCode = if (code.isAllDigits()) code else uiState.value.otpCode
                        mutableState.update {
                            it.copy(
                                otpCode = otpCode,
                                confirmButtonEnabled = isValid
                            )
                        }
                    }
                }

                MobileOtpEvent.OnBackClick -> {
                    // Cancelling both jobs before navigating keeps a late result from changing
                    // state or emitting NavigateToEvLoading after the user has left.
                    validationJob?.cancel()
                    resendJob?.cancel()
                    mutableActions.emit(MobileOtpAction.NavigateBack.instance)
                }

                MobileOtpEvent.OnErrorDialogDismiss -> {
                    mutableState.update {
                        it.copy(loginState = LoginState.Idle)
                    }
                }

                MobileOtpEvent.OnErrorHotlineClick -> {
                    mutableActions.emit(MobileOtpAction.CallHotline.instance)
                }

                MobileOtpEvent.ResendOtpClick -> {
                    // The flag is false while a resend is in flight, so repeated taps during the
                    // request do nothing.
                    if (uiState.value.resendSmsEnabled) {
                        // Any pending validation is stopped, because the code it would check is
                        // cleared next.
                        validationJob?.cancel()
                        resendJob?.cancel()
                        resendJob = viewModelScope.launch {
                            try {
                                // The code is cleared and both buttons are disabled before the
                                // request starts.
                                mutableState.update {
                                    it.copy(
                                        otpCode = "",
                                        confirmButtonEnabled = false,
                                        resendSmsEnabled = false
                                    )
                                }
                                mobileValidator.validateMobileNumber("")
                                mutableState.update {
                                    it.copy(
                                        loginState = LoginState.Idle,
                                        resendSmsEnabled = true
                                    )
                                }
                            } catch (e: NetException) {
                                // A ServerException provides the server's code and message. Any
                                // other NetException is mapped to PROBLEM_VALIDATING with the
                                // exception's message.
                                val error = (e as? ServerException)
                                    ?.let {
                                        LoginState.Error(
                                            code = LoginErrorCode.Companion.fromCode(it.serverCode.toInt()),
                                            title = it.serverMessage,
                                            message = it.message
                                        )
                                    } ?: LoginState.Error(code = LoginErrorCode.PROBLEM_VALIDATING, message = e.message)
                                mutableState.update {
                                    // A fresh MobileOtpState is built instead of a copy, so every
                                    // field not listed here falls back to its default.
                                    MobileOtpState(
                                        otpCode = "",
                                        loginState = error,
                                        confirmButtonEnabled = false,
                                        resendSmsEnabled = true
                                    )
                                }
                            }
                        }
                    }
                }

                MobileOtpEvent.ValidateOtpClick -> {
                    // The job reference is kept so that back and resend can cancel this request.
                    validationJob = viewModelScope.launch {
                        try {
                            // The code is read before Loading is set, so the request uses the
                            // value on screen at the moment of the tap.
                            val otp = uiState.value.otpCode
                            mutableState.update { it.copy(loginState = LoginState.Loading, confirmButtonEnabled = false) }
                            mobileValidator.validateOtpCode(otp)
                            mutableState.update {
                                it.copy(loginState = LoginState.Idle)
                            }
                            // loginState returns to Idle before the navigation action, so the
                            // loading state is cleared first.
                            mutableActions.emit(MobileOtpAction.NavigateToEvLoading.instance)
                        } catch (e: NetException) {
                            val error = (e as? ServerException)
                                ?.let {
                                    LoginState.Error(
                                        code = LoginErrorCode.Companion.fromCode(it.serverCode.toInt()),
                                        title = it.serverMessage,
                                        message = it.message
                                    )
                                } ?: LoginState.Error(code = LoginErrorCode.PROBLEM_VALIDATING, message = e.message)
                            mutableState.update {
                                // The entered code is wiped, and the button stays disabled until
                                // new valid input arrives.
                                it.copy(otpCode = "", loginState = error, confirmButtonEnabled = false)
                            }
                        }
                    }
                }
            }
        }
    }
}
