/*
 * Provides FuelDetailsPresenter instances assembled from a POI data source, a POI config data
 * source and a scheduler provider. The factory keeps the three providers it receives and queries
 * them only inside get, so each presenter is built from whatever they return at that call.
 */
package com.renrivio.poi.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.poi.PoiConfigDataSource;
import com.renrivio.repo.poi.PoiDataSource;

import javax.inject.Provider;

public final class FuelDetailsPresenter_Factory implements Provider<FuelDetailsPresenter> {
  public final Provider<PoiDataSource> poiDataSourceProvider;

  public final Provider<PoiConfigDataSource> poiConfigDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public FuelDetailsPresenter_Factory(Provider<PoiDataSource> poiDataSourceProvider,
                                      Provider<PoiConfigDataSource> poiConfigDataSourceProvider,
                                      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.poiDataSourceProvider = poiDataSourceProvider;
    this.poiConfigDataSourceProvider = poiConfigDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Every call constructs a distinct presenter, and no instance is reused between calls.
   */
  @Override
  public FuelDetailsPresenter get() {
    // The POI data source, the POI config and the scheduler provider, in the constructor's order.
    return new FuelDetailsPresenter(poiDataSourceProvider.get(), poiConfigDataSourceProvider.get(),
        schedulerProvider.get());
  }

}
