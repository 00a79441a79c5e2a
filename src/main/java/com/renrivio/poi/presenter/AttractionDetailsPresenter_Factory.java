/*
 * Provides AttractionDetailsPresenter objects, each built from the POI data source and scheduler
 * currently returned by the two providers saved in the constructor.
 */
package com.renrivio.poi.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.poi.PoiDataSource;

import javax.inject.Provider;

public final class AttractionDetailsPresenter_Factory implements Provider<AttractionDetailsPresenter> {
  public final Provider<PoiDataSource> poiDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public AttractionDetailsPresenter_Factory(Provider<PoiDataSource> poiDataSourceProvider,
                                            Provider<BaseSchedulerProvider> schedulerProvider) {
    this.poiDataSourceProvider = poiDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AttractionDetailsPresenter get() {
    // Nothing is cached here: every get constructs a new presenter, with the POI data source first
    // and the scheduler second.
    return new AttractionDetailsPresenter(poiDataSourceProvider.get(), schedulerProvider.get());
  }

}
