/*
 * Builds an ExternalURLDispatcher on every get() call. The constructor only stores the two
 * providers, so the DeepLinkProxy and then the SchemeValidator are resolved only when get() runs.
 */
package com.renrivio.deeplink.dispatcher;

import com.renrivio.common.util.SchemeValidator;
import com.renrivio.deeplink.DeepLinkProxy;

import javax.inject.Provider;

public final class ExternalURLDispatcher_Factory
    implements Provider {
  public final Provider<DeepLinkProxy> deepLinkProxyProvider;

  public final Provider<SchemeValidator> schemeValidatorProvider;

  public ExternalURLDispatcher_Factory(Provider<DeepLinkProxy> deepLinkProxyProvider,
      Provider<SchemeValidator> schemeValidatorProvider) {
    this.deepLinkProxyProvider = deepLinkProxyProvider;
    this.schemeValidatorProvider = schemeValidatorProvider;
  }

  @Override
  public Object get() {
    return new ExternalURLDispatcher(deepLinkProxyProvider.get(), schemeValidatorProvider.get());
  }
}
