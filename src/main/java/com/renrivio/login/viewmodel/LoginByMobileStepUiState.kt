/*
 * State of the mobile number step: the number, the send button, progress, success and an optional
 * error.
 */
package com.renrivio.login.viewmodel

import com.renrivio.login.compose.LoginState

data class LoginByMobileStepUiState(
    val mobileNumber: String = "",
    val sendSmsCodeButtonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val isValidationSuccessful: Boolean = false,
    val error: LoginState.Error? = null
)
