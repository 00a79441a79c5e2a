/*
 * Builds FoodAndDrinkDetailsPresenter objects from three stored providers for POI data, scheduling
 * and member data, resolving them in get each time an instance is requested.
 */
package com.renrivio.poi.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.poi.PoiDataSource;

import javax.inject.Provider;

public final class FoodAndDrinkDetailsPresenter_Factory implements Provider<FoodAndDrinkDetailsPresenter> {
  public final Provider<PoiDataSource> poiDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public final Provider<MemberDataSource> memberDataSourceProvider;

  public FoodAndDrinkDetailsPresenter_Factory(Provider<PoiDataSource> poiDataSourceProvider,
                                              Provider<BaseSchedulerProvider> schedulerProvider,
                                              Provider<MemberDataSource> memberDataSourceProvider) {
    this.poiDataSourceProvider = poiDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.memberDataSourceProvider = memberDataSourceProvider;
  }

  @Override
  public FoodAndDrinkDetailsPresenter get() {
    // Each call creates a new presenter. The constructor order is scheduler, member data source,
    // POI data source, which differs from the order the fields and the factory constructor use.
    return new FoodAndDrinkDetailsPresenter(schedulerProvider.get(), memberDataSourceProvider.get(), poiDataSourceProvider.get());
  }

}
