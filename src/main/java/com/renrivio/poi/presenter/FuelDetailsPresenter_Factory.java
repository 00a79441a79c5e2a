package com.renrivio.poi.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.poi.PoiDataSource;

import javax.inject.Provider;

/**
 * Builds a new FuelDetailsPresenter per get(), so callers never share presenter state.
 */
public final class FuelDetailsPresenter_Factory implements Provider<FuelDetailsPresenter> {
  public final Provider<PoiDataSource> poiDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public FuelDetailsPresenter_Factory(Provider<PoiDataSource> poiDataSourceProvider,
                                      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.poiDataSourceProvider = poiDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FuelDetailsPresenter get() {
    // The POI data source comes first and the scheduler provider second, as the constructor
    // expects.
    return new FuelDetailsPresenter(poiDataSourceProvider.get(), schedulerProvider.get());
  }

}
