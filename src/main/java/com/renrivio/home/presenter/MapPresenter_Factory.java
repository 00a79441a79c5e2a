/*
 * Creates MapPresenter objects from providers of POI data, POI configuration, a POI delegate and a
 * scheduler provider. The four providers are fixed when the factory is built; get() reads each
 * once per call and hands the results to a new MapPresenter.
 */
package com.renrivio.home.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.home.presenter.delegate.PoiBizDelegate;
import com.renrivio.repo.poi.PoiConfigDataSource;
import com.renrivio.repo.poi.PoiDataSource;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Provider<MapPresenter> {
  public final Provider<PoiDataSource> poiDataSourceProvider;

  public final Provider<PoiConfigDataSource> poiConfigDataSourceProvider;

  public final Provider<PoiBizDelegate> poiBizDelegateProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public MapPresenter_Factory(
      Provider<PoiDataSource> poiDataSourceProvider,
      Provider<PoiConfigDataSource> poiConfigDataSourceProvider,
      Provider<PoiBizDelegate> poiBizDelegateProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.poiDataSourceProvider = poiDataSourceProvider;
    this.poiConfigDataSourceProvider = poiConfigDataSourceProvider;
    this.poiBizDelegateProvider = poiBizDelegateProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MapPresenter get() {
    // Each call yields a separate presenter; whether the delegate or data sources are shared
    // between presenters depends on what their providers return.
    return new MapPresenter(poiDataSourceProvider.get(), poiConfigDataSourceProvider.get(), poiBizDelegateProvider.get(), schedulerProvider.get());
  }
}
