/*
 * Builds a new SchemeValidator on every get() call, resolving the Context from the stored provider
 * only at that point.
 */
package com.renrivio.common.util;

import android.content.Context;

import javax.inject.Provider;

public final class SchemeValidator_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public SchemeValidator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new SchemeValidator(contextProvider.get());
  }
}
