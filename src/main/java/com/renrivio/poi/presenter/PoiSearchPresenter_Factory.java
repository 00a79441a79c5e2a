/*
 * Produces PoiSearchPresenter instances backed by a places data source and a scheduler provider,
 * both drawn from providers held since construction and resolved within get.
 */
package com.renrivio.poi.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.places.PlacesDataSource;

import javax.inject.Provider;

public final class PoiSearchPresenter_Factory implements Provider<PoiSearchPresenter> {
  public final Provider<PlacesDataSource> placesDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public PoiSearchPresenter_Factory(Provider<PlacesDataSource> placesDataSourceProvider,
                                    Provider<BaseSchedulerProvider> schedulerProvider) {
    this.placesDataSourceProvider = placesDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PoiSearchPresenter get() {
    // Each call returns a separate presenter, with the places data source ahead of the scheduler
    // as its constructor requires.
    return new PoiSearchPresenter(placesDataSourceProvider.get(), schedulerProvider.get());
  }

}
