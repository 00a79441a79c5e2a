package com.renrivio.ev.webView.domain

/**
 * Either the charger login URL or an error to show.
 */
internal sealed class EvWebViewAuthState {
    internal data class Success(val authUrl: String) : EvWebViewAuthState()
    internal data class Error(
        val code: EvWebViewErrorCode,
        val messageRes: Int?,
        val message: String? = ""
    ) : EvWebViewAuthState()
}
