/*
 * Immutable web view screen state; by default loading is shown, the URL is empty, and no error or
 * permission prompt appears.
 */
package com.renrivio.ev.webView.event

import com.renrivio.ev.webView.domain.EvWebViewAuthState

data class EvWebViewState(
  val showLoading: Boolean = true,
  val url: String = "",
  val error: EvWebViewAuthState.Error? = null,
  val showLocationPermissions: Boolean = false,
  val showLocationPermissionsRationale: Boolean = false,
)
