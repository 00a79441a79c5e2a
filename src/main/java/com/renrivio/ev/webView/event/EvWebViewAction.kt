/*
 * Two actions a web view flow can emit: navigate back, or report a downloaded file's name.
 */
package com.renrivio.ev.webView.event

sealed class EvWebViewAction {
  object NavigateBack : EvWebViewAction()
  data class NotifyFileDownload(val fileName: String) : EvWebViewAction()
}
