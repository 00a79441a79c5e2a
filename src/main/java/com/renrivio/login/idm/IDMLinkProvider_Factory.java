/*
 * Creates an IDMLinkProvider on each get call, handing it the Context obtained from the stored
 * provider at that moment rather than at construction.
 */
package com.renrivio.login.idm;

import android.content.Context;

import javax.inject.Provider;

public final class IDMLinkProvider_Factory implements Provider<IDMLinkProvider> {
  public final Provider<Context> contextProvider;

  public IDMLinkProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IDMLinkProvider get() {
    return new IDMLinkProvider(contextProvider.get());
  }

}
