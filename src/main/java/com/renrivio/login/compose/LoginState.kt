/*
 * Models the login flow as three stateless singletons plus a parcelable Error that carries a code
 * and an optional title and message.
 */
package com.renrivio.login.compose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LoginState {
    object Idle : LoginState()
    object Loading : LoginState()
    object Success : LoginState()

    @Parcelize
    data class Error(
        val code: LoginErrorCode,
        val title: String? = null,
        val message: String? = null,
    ) : LoginState(), Parcelable
}
