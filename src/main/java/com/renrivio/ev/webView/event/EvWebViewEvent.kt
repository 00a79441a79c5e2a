/*
 * Inputs a web view screen can receive: location permission request, grant and denial, close
 * click, session expiry, and a download start carrying its file name.
 */
package com.renrivio.ev.webView.event

sealed class EvWebViewEvent {
  object OnWebViewLocationPermissionRequest : EvWebViewEvent()
  object OnLocationPermissionsFinished : EvWebViewEvent()
  object OnLocationPermissionsDenied : EvWebViewEvent()
  object OnClickClose : EvWebViewEvent()
  object OnSessionExpired : EvWebViewEvent()
  data class OnWebViewDownloadStarted(val fileName: String) : EvWebViewEvent()
}
