/*
 * Creates a new YourVehiclesPresenter on each get() from a member data source, which is resolved
 * from its provider at call time rather than when the factory is built.
 */
package com.renrivio.rsa.presenter;

import com.renrivio.repo.member.MemberDataSource;

import javax.inject.Provider;

public final class YourVehiclesPresenter_Factory implements Provider {
  public final Provider<MemberDataSource> memberProvider;

  public YourVehiclesPresenter_Factory(Provider<MemberDataSource> memberProvider) {
    this.memberProvider = memberProvider;
  }

  @Override
  public Object get() {
    return new YourVehiclesPresenter(memberProvider.get());
  }
}
