/*
 * State of member number and postcode login: both inputs, the login outcome and the button flag.
 */
package com.renrivio.login.viewmodel

import com.renrivio.login.compose.LoginState

data class MemberLoginUiState(
    val memberNumber: String = "",
    val postcode: String = "",
    val loginState: LoginState = LoginState.Idle,
    val loginButtonEnabled: Boolean = false
)
