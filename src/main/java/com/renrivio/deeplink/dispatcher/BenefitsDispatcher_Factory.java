/*
 * Builds a new BenefitsDispatcher on each get() call, resolving its DeepLinkProxy from the stored
 * provider only at call time.
 */
package com.renrivio.deeplink.dispatcher;

import com.renrivio.deeplink.DeepLinkProxy;

import javax.inject.Provider;

public final class BenefitsDispatcher_Factory implements Provider {
  public final Provider<DeepLinkProxy> deepLinkProxyProvider;

  public BenefitsDispatcher_Factory(Provider<DeepLinkProxy> deepLinkProxyProvider) {
    this.deepLinkProxyProvider = deepLinkProxyProvider;
  }

  @Override
  public Object get() {
    return new BenefitsDispatcher(deepLinkProxyProvider.get());
  }
}
