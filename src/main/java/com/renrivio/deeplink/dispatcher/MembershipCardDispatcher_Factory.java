/*
 * Returns a new MembershipCardDispatcher on each get() call, resolving its DeepLinkProxy from the
 * stored provider only at that moment.
 */
package com.renrivio.deeplink.dispatcher;

import com.renrivio.deeplink.DeepLinkProxy;

import javax.inject.Provider;

public final class MembershipCardDispatcher_Factory
    implements Provider {
  public final Provider<DeepLinkProxy> deepLinkProxyProvider;

  public MembershipCardDispatcher_Factory(Provider<DeepLinkProxy> deepLinkProxyProvider) {
    this.deepLinkProxyProvider = deepLinkProxyProvider;
  }

  @Override
  public Object get() {
    return new MembershipCardDispatcher(deepLinkProxyProvider.get());
  }
}
