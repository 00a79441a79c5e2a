/*
 * Assembles a DeepLinkProxy from five dependencies: a context, an IDM link provider, a scheduler,
 * and the member and poi data sources. The constructor only keeps the providers, so nothing is
 * resolved until get(). Each get() call resolves all five providers again and constructs a
 * separate proxy. Whether those proxies share data sources depends on what the providers return.
 */
package com.renrivio.deeplink;

import android.content.Context;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.settings.domain.idm.IDMLinkProvider;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.poi.PoiDataSource;

import javax.inject.Provider;

public final class DeepLinkProxy_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<IDMLinkProvider> idmLinkProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<PoiDataSource> poiDataSourceProvider;

  public DeepLinkProxy_Factory(Provider<Context> contextProvider,
      Provider<IDMLinkProvider> idmLinkProvider, Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<MemberDataSource> memberDataSourceProvider,
      Provider<PoiDataSource> poiDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.idmLinkProvider = idmLinkProvider;
    this.schedulerProvider = schedulerProvider;
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.poiDataSourceProvider = poiDataSourceProvider;
  }

  @Override
  public Object get() {
    // Arguments are resolved left to right, so if any provider throws, the later ones are not
    // called and no proxy is built.
    return new DeepLinkProxy(contextProvider.get(), idmLinkProvider.get(), schedulerProvider.get(), memberDataSourceProvider.get(), poiDataSourceProvider.get());
  }
}
