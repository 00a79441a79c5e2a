/*
 * Immutable OTP screen snapshot; defaults give empty code, idle login, confirm disabled, resend
 * enabled.
 */
package com.renrivio.ev.validation.event.mobileOtp

import com.renrivio.login.compose.LoginState

data class MobileOtpState constructor(
    val otpCode: String = "",
    val loginState: LoginState = LoginState.Idle,
    val confirmButtonEnabled: Boolean = false,
    val resendSmsEnabled: Boolean = true,
)
