/*
 * Immutable screen state for mobile confirmation; by default the number is empty, the send button
 * is disabled, nothing is loading and there is no error.
 */
package com.renrivio.ev.validation.event.mobileConfirmation

import com.renrivio.login.compose.LoginState

data class MobileConfirmationState(
    val mobileNumber: String = "",
    val sendSmsCodeButtonEnabled: Boolean = false,
    val showMemberButton: Boolean = false,
    val isLoading: Boolean = false,
    val error: LoginState.Error? = null,
)
