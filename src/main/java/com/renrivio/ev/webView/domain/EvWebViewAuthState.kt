/*
 * Result of getAuthorizedUrl: either the login URL to load, or an error code with an optional
 * message.
 */
package com.renrivio.ev.webView.domain

sealed class EvWebViewAuthState {
    data class Success(val authUrl: String) : EvWebViewAuthState()
    data class Error(
        val code: EvWebViewErrorCode,
        val messageRes: Int?,
        val message: String? = ""
    ) : EvWebViewAuthState()
}
