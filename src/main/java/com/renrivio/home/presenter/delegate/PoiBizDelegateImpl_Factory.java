/*
 * Supplies PoiBizDelegateImpl instances through javax.inject Provider. It holds providers for the
 * member, POI and POI config data sources and resolves them only when get runs.
 */
package com.renrivio.home.presenter.delegate;

import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.poi.PoiConfigDataSource;
import com.renrivio.repo.poi.PoiDataSource;

import javax.inject.Provider;

public final class PoiBizDelegateImpl_Factory implements Provider<PoiBizDelegateImpl> {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<PoiDataSource> poiDataSourceProvider;

  public final Provider<PoiConfigDataSource> poiConfigDataSourceProvider;

  public PoiBizDelegateImpl_Factory(Provider<MemberDataSource> memberDataSourceProvider,
                                    Provider<PoiDataSource> poiDataSourceProvider,
                                    Provider<PoiConfigDataSource> poiConfigDataSourceProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.poiDataSourceProvider = poiDataSourceProvider;
    this.poiConfigDataSourceProvider = poiConfigDataSourceProvider;
  }

  @Override
  public PoiBizDelegateImpl get() {
    // Every call queries all three providers again and constructs a separate delegate, passing the
    // member, POI and config sources in that order.
    return new PoiBizDelegateImpl(memberDataSourceProvider.get(), poiDataSourceProvider.get(), poiConfigDataSourceProvider.get());
  }

}
