/*
 * Returns a new WebViewDispatcher on each get() call, resolving its DeepLinkProxy from the stored
 * provider only then.
 */
package com.renrivio.deeplink.dispatcher;

import com.renrivio.deeplink.DeepLinkProxy;

import javax.inject.Provider;

public final class WebViewDispatcher_Factory implements Provider {
  public final Provider<DeepLinkProxy> deepLinkProxyProvider;

  public WebViewDispatcher_Factory(Provider<DeepLinkProxy> deepLinkProxyProvider) {
    this.deepLinkProxyProvider = deepLinkProxyProvider;
  }

  @Override
  public Object get() {
    return new WebViewDispatcher(deepLinkProxyProvider.get());
  }
}
