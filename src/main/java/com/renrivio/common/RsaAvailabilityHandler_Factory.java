/*
 * Creates an RsaAvailabilityHandler on each get() call from the member and rsa data sources. The
 * constructor only stores the two providers. Both are resolved inside get(), member first, so each
 * handler receives whatever instances those providers hand out at that time.
 */
package com.renrivio.common;

import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.rsa.RsaDataSource;

import javax.inject.Provider;

public final class RsaAvailabilityHandler_Factory
    implements Provider {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<RsaDataSource> rsaDataSourceProvider;

  public RsaAvailabilityHandler_Factory(Provider<MemberDataSource> memberDataSourceProvider,
      Provider<RsaDataSource> rsaDataSourceProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.rsaDataSourceProvider = rsaDataSourceProvider;
  }

  @Override
  public Object get() {
    return new RsaAvailabilityHandler(memberDataSourceProvider.get(), rsaDataSourceProvider.get());
  }
}
