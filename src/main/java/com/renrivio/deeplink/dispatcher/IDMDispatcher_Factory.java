/*
 * Builds an IDMDispatcher from a DeepLinkProxy, a Context, an IDMManager and an IDMLinkProvider.
 * The constructor just stores the four providers. On each call, get() resolves them in that order
 * and returns a separate dispatcher. If a provider fails, construction stops before the later
 * providers are asked.
 */
package com.renrivio.deeplink.dispatcher;

import android.content.Context;

import com.renrivio.deeplink.DeepLinkProxy;
import com.renrivio.settings.domain.idm.IDMLinkProvider;
import com.renrivio.settings.domain.idm.IDMManager;

import javax.inject.Provider;

public final class IDMDispatcher_Factory implements Provider {
  public final Provider<DeepLinkProxy> deepLinkProxyProvider;

  public final Provider<Context> contextProvider;

  public final Provider<IDMManager> idmManagerProvider;

  public final Provider<IDMLinkProvider> idmLinkProvider;

  public IDMDispatcher_Factory(Provider<DeepLinkProxy> deepLinkProxyProvider,
      Provider<Context> contextProvider, Provider<IDMManager> idmManagerProvider,
      Provider<IDMLinkProvider> idmLinkProvider) {
    this.deepLinkProxyProvider = deepLinkProxyProvider;
    this.contextProvider = contextProvider;
    this.idmManagerProvider = idmManagerProvider;
    this.idmLinkProvider = idmLinkProvider;
  }

  @Override
  public Object get() {
    return new IDMDispatcher(deepLinkProxyProvider.get(), contextProvider.get(), idmManagerProvider.get(), idmLinkProvider.get());
  }
}
