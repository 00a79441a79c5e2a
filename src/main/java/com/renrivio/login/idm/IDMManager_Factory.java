/*
 * Assembles IDMManager objects from four stored providers: the link provider, the IDM and member
 * data sources, and a scheduler provider. Construction only keeps the providers; get resolves each
 * one and passes the results to the IDMManager constructor.
 */
package com.renrivio.login.idm;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.idm.IDMDataSource;
import com.renrivio.repo.member.MemberDataSource;

import javax.inject.Provider;

public final class IDMManager_Factory implements Provider<IDMManager> {
  public final Provider<IDMLinkProvider> idmLinkProvider;

  public final Provider<IDMDataSource> idmDataSourceProvider;

  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public IDMManager_Factory(Provider<IDMLinkProvider> idmLinkProvider,
                            Provider<IDMDataSource> idmDataSourceProvider,
                            Provider<MemberDataSource> memberDataSourceProvider,
                            Provider<BaseSchedulerProvider> schedulerProvider) {
    this.idmLinkProvider = idmLinkProvider;
    this.idmDataSourceProvider = idmDataSourceProvider;
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public IDMManager get() {
    // Each call yields a new IDMManager. The arguments follow the constructor order of link, IDM
    // data, member data and scheduler, which here matches the field order.
    return new IDMManager(idmLinkProvider.get(), idmDataSourceProvider.get(), memberDataSourceProvider.get(), schedulerProvider.get());
  }

}
