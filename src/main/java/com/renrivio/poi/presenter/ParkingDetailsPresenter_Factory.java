/*
 * Supplies ParkingDetailsPresenter objects from member data, POI data and scheduler providers that
 * are stored at construction and read only when get runs.
 */
package com.renrivio.poi.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.poi.PoiDataSource;

import javax.inject.Provider;

public final class ParkingDetailsPresenter_Factory implements Provider<ParkingDetailsPresenter> {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<PoiDataSource> poiDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public ParkingDetailsPresenter_Factory(Provider<MemberDataSource> memberDataSourceProvider,
                                         Provider<PoiDataSource> poiDataSourceProvider,
                                         Provider<BaseSchedulerProvider> schedulerProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.poiDataSourceProvider = poiDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ParkingDetailsPresenter get() {
    // Each call makes a new presenter. The scheduler is passed first, then the member and POI data
    // sources, an order unlike the factory's own parameters, so keep it aligned with the presenter
    // constructor when editing.
    return new ParkingDetailsPresenter(schedulerProvider.get(), memberDataSourceProvider.get(), poiDataSourceProvider.get());
  }

}
