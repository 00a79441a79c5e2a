/*
 * Each get() call returns a new MembershipCardsPresenter, which needs no dependencies.
 */
package com.renrivio.user.presenter;

import javax.inject.Provider;

public final class MembershipCardsPresenter_Factory implements Provider {
  @Override
  public Object get() {
    return new MembershipCardsPresenter();
  }

  /**
   * Shared stateless factory, built when this holder class is first accessed.
   */
  public static final class InstanceHolder {
    public static final MembershipCardsPresenter_Factory INSTANCE =
        new MembershipCardsPresenter_Factory();
  }
}
