/*
 * Returns a new OmcDispatcher on each get() call, resolving its DeepLinkProxy from the stored
 * provider only then.
 */
package com.renrivio.deeplink.dispatcher;

import com.renrivio.deeplink.DeepLinkProxy;

import javax.inject.Provider;

public final class OmcDispatcher_Factory implements Provider {
  public final Provider<DeepLinkProxy> deepLinkProxyProvider;

  public OmcDispatcher_Factory(Provider<DeepLinkProxy> deepLinkProxyProvider) {
    this.deepLinkProxyProvider = deepLinkProxyProvider;
  }

  @Override
  public Object get() {
    return new OmcDispatcher(deepLinkProxyProvider.get());
  }
}
