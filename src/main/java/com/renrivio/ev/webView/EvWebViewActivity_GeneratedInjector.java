/*
 * Contract the activity's component is cast to in order to inject EvWebViewActivity.
 */
package com.renrivio.ev.webView;

public interface EvWebViewActivity_GeneratedInjector {
  void injectEvWebViewActivity();
}
