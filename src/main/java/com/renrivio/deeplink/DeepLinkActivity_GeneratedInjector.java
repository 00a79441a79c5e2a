/*
 * Callback the activity component implements; the context listener calls it to inject
 * DeepLinkActivity.
 */
package com.renrivio.deeplink;

public interface DeepLinkActivity_GeneratedInjector {
  void inject(DeepLinkActivity unsafeCastContext);
}
