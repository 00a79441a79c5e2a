/*
 * Drives the SMS code step of mobile login. Keystrokes and two coroutine actions, resending the
 * code and checking it, all write into one MutableStateFlow, and the screen reads uiState as a
 * read-only view of it. Network failures become LoginState.Error, which uses the server's code and
 * message when the exception is a ServerException.
 */
package com.renrivio.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.extensions.isAllDigits
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.ServerException
import com.renrivio.common.util.PhoneUtils
import com.renrivio.login.compose.LoginErrorCode
import com.renrivio.login.compose.LoginState
import com.renrivio.login.domain.MobileValidator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginByMobileOtpStepViewModel(
    private val mobileValidator: MobileValidator
) : ViewModel() {

    val otpState = MutableStateFlow(LoginByMobileOtpStepUiState())

    val uiState: StateFlow<LoginByMobileOtpStepUiState> = otpState.asStateFlow()

    /**
     * Non-digit input is rejected and the previous code is kept, so stored "12" with input "12a"
     * stays "12". The confirm flag follows PhoneUtils.isValidOtpCode on the raw input.
     */
    fun handleOtpCodeInput(otpCode: String): Job = viewModelScope.launch {
        otpState.update {
            val isFormFilled = PhoneUtils.isValidOtpCode(otpCode)
            it.copy(
                otpCode = if (otpCode.isAllDigits()) otpCode else uiState.value.otpCode,
                confirmButtonEnabled = isFormFilled
            )
        }
    }

    fun resendSmsCode() {
        // Returns early while a resend is already flagged, so repeated taps do not start another
        // request.
        if (uiState.value.resendSmsInProgress) return
        viewModelScope.launch {
            otpState.update {
                // Clears the typed code and disables confirm before the request, because a new SMS
                // replaces the old code.
                it.copy(otpCode = "", confirmButtonEnabled = false, resendSmsInProgress = true)
            }
            try {
                mobileValidator.validateMobileNumber("")
                otpState.update { it.copy(loginState = LoginState.Success, resendSmsInProgress = false) }
            } catch (e: NetException) {
                // Builds a fresh state instead of copying the current one, so on failure every
                // field returns to its default. Only loginState carries the error.
                otpState.update {
                    LoginByMobileOtpStepUiState(
                        otpCode = "",
                        loginState = if (e is ServerException) {
                            LoginState.Error(
                                code = LoginErrorCode.Companion.fromCode(e.serverCode.toInt()),
                                title = e.serverMessage,
                                message = e.message
                            )
                        } else {
                            LoginState.Error(LoginErrorCode.PROBLEM_VALIDATING, message = e.message)
                        }
                    )
                }
            }
        }
    }

    fun validateOtp() {
        viewModelScope.launch {
            // Reads the code before switching to Loading, so the value sent is the one shown when
            // validation began.
            val currentOtp = uiState.value.otpCode
            otpState.update { it.copy(loginState = LoginState.Loading) }
            try {
                mobileValidator.validateOtpCode(currentOtp)
                otpState.update { it.copy(loginState = LoginState.Success) }
            } catch (e: NetException) {
                // On failure the code is wiped and confirm is disabled, so new input is needed
                // before another attempt.
                otpState.update {
                    it.copy(
                        otpCode = "",
                        loginState = if (e is ServerException) {
                            LoginState.Error(
                                code = LoginErrorCode.Companion.fromCode(e.serverCode.toInt()),
                                title = e.serverMessage,
                                message = e.message
                            )
                        } else {
                            LoginState.Error(LoginErrorCode.PROBLEM_VALIDATING, message = e.message)
                        },
                        confirmButtonEnabled = false
                    )
                }
            }
        }
    }
}
