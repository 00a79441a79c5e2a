/*
 * Yields a CuisineTypesPresenter per get call, wiring it with a POI data source and a scheduler
 * taken from the stored providers at call time.
 */
package com.renrivio.poi.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.poi.PoiDataSource;

import javax.inject.Provider;

public final class CuisineTypesPresenter_Factory implements Provider<CuisineTypesPresenter> {
  public final Provider<PoiDataSource> poiDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public CuisineTypesPresenter_Factory(Provider<PoiDataSource> poiDataSourceProvider,
                                       Provider<BaseSchedulerProvider> schedulerProvider) {
    this.poiDataSourceProvider = poiDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CuisineTypesPresenter get() {
    // The argument order is POI data source then scheduler, as in the presenter constructor.
    return new CuisineTypesPresenter(poiDataSourceProvider.get(), schedulerProvider.get());
  }

}
