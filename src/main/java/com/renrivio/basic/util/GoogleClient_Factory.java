/*
 * Builds a new GoogleClient on every get() call, asking the stored provider for the Context only
 * at that moment.
 */
package com.renrivio.basic.util;

import android.content.Context;

import javax.inject.Provider;

public final class GoogleClient_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public GoogleClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new GoogleClient(contextProvider.get());
  }
}
