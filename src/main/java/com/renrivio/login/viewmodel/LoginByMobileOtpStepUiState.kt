/*
 * Immutable snapshot of the SMS code step: typed code, login outcome, confirm button and resend
 * flags.
 */
package com.renrivio.login.viewmodel

import com.renrivio.login.compose.LoginState

data class LoginByMobileOtpStepUiState(
    val otpCode: String = "",
    val loginState: LoginState = LoginState.Idle,
    val confirmButtonEnabled: Boolean = false,
    val resendSmsInProgress: Boolean = false
)
