/*
 * Each get() call returns a new IDMWebViewPresenter built without arguments.
 */
package com.renrivio.web.presenter;

import javax.inject.Provider;

public final class IDMWebViewPresenter_Factory implements Provider {
  @Override
  public Object get() {
    return new IDMWebViewPresenter();
  }

  /**
   * Single shared factory instance, created on first access to this holder.
   */
  public static final class InstanceHolder {
    public static final IDMWebViewPresenter_Factory INSTANCE =
        new IDMWebViewPresenter_Factory();
  }
}
