/*
 * Holds the state of the mobile-number login step. Typed text is filtered into the stored number
 * and decides whether the send button is enabled. Sending checks the stored number through
 * MobileValidator while a loading flag is raised. The outcome, success or error, is written into
 * the same flow the UI reads through state.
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

class LoginByMobileNumberStepViewModel(
    private val mobileValidator: MobileValidator
) : ViewModel() {

    val uiState: MutableStateFlow<LoginByMobileStepUiState> =
        MutableStateFlow(LoginByMobileStepUiState())

    val state = uiState.asStateFlow()

    /**
     * Handles the input in the mobile number text field
     *
     * @param mobile the text the user has entered in the text field
     *               the mobile number cannot be over 10 digits long
     */
    fun handleMobileNumberInput(mobile: String) {
        viewModelScope.launch {
            // Input over 10 characters is dropped whole, so the stored number and the button flag
            // keep their previous values.
            if (mobile.length > 10) { return@launch }
            // Non-digit input leaves the stored number as it was, and the button flag is
            // recomputed from whichever number is kept; typing "04a" after "04" keeps "04".
            uiState.updateAndGet { currentState ->
                currentState.copy(
                    mobileNumber =if (mobile.isAllDigits()) {
                        mobile
                    } else {
                        // This prevents any non digits from being written to the text field
                        uiState.value.mobileNumber
                    },
                    sendSmsCodeButtonEnabled = PhoneUtils.isValidMobileNumber(
                        if (mobile.isAllDigits()) mobile else uiState.value.mobileNumber
                    )
                )
            }

        }
    }

    fun sendSmsCode() {
        viewModelScope.launch {
            try {
                // The number is read once at the start, so edits made while validation runs don't
                // change what is sent.
                val mobileNumber = uiState.value.mobileNumber
                uiState.updateAndGet { it.copy(isLoading = true) }
                mobileValidator.validateMobileNumber(mobileNumber)
                uiState.updateAndGet {
                    it.copy(
                        isLoading = false,
                        isValidationSuccessful = true
                    )
                }

            } catch (error: NetException) {
                // Server errors map their numeric code to a LoginErrorCode and carry the server
                // message as title; other network errors fall back to PROBLEM_VALIDATING.
                val errorState = if (error is ServerException) {
                    LoginState.Error(
                        code = LoginErrorCode.Companion.fromCode(error.serverCode.toInt()),
                        title = error.serverMessage,
                        message = error.message
                    )
                } else {
                    LoginState.Error(
                        code = LoginErrorCode.PROBLEM_VALIDATING,
                        message = error.message
                    )
                }
                // Loading is cleared on failure as well, and the error is stored next to the
                // number for the UI to show.
                uiState.updateAndGet {
                    it.copy(
                        isLoading = false,
                        error = errorState
                    )
                }
            }
        }
    }
}
