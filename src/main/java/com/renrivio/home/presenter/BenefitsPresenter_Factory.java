/*
 * Supplies a new BenefitsPresenter on every get() call; the factory has no fields, so
 * InstanceHolder shares a single instance.
 */
package com.renrivio.home.presenter;

import javax.inject.Provider;

public final class BenefitsPresenter_Factory implements Provider<BenefitsPresenter> {
  @Override
  public BenefitsPresenter get() {
    return new BenefitsPresenter();
  }

  public static final class InstanceHolder {
    public static final BenefitsPresenter_Factory INSTANCE = new BenefitsPresenter_Factory();
  }
}
