/*
 * Returns a new NewVehiclePresenter on each get(). It needs no inputs, so InstanceHolder keeps one
 * shared factory instance.
 */
package com.renrivio.rsa.presenter;

import javax.inject.Provider;

public final class NewVehiclePresenter_Factory implements Provider {
  @Override
  public Object get() {
    return new NewVehiclePresenter();
  }

  public static final class InstanceHolder {
    public static final NewVehiclePresenter_Factory INSTANCE = new NewVehiclePresenter_Factory();
  }
}
