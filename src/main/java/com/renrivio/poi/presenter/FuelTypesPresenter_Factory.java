/*
 * Creates a FuelTypesPresenter on each get, passing the POI data source and the scheduler that the
 * two stored providers return at that moment.
 */
package com.renrivio.poi.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.poi.PoiDataSource;

import javax.inject.Provider;

public final class FuelTypesPresenter_Factory implements Provider<FuelTypesPresenter> {
  public final Provider<PoiDataSource> poiDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public FuelTypesPresenter_Factory(Provider<PoiDataSource> poiDataSourceProvider,
                                    Provider<BaseSchedulerProvider> schedulerProvider) {
    this.poiDataSourceProvider = poiDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FuelTypesPresenter get() {
    // Each call yields a new presenter, and the parameter order matches its constructor: POI data
    // source, then scheduler.
    return new FuelTypesPresenter(poiDataSourceProvider.get(), schedulerProvider.get());
  }

}
