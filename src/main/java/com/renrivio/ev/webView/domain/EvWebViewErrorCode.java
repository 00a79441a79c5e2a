/*
 * Error kinds for the EV web view: generic failure or expired session.
 */
package com.renrivio.ev.webView.domain;

public enum EvWebViewErrorCode {
   GENERIC,
   SESSION_EXPIRED,
}
