/*
 * Creates a new RsaSearchPresenter on each get(), pairing a places data source with a scheduler
 * provider, both fetched at call time.
 */
package com.renrivio.rsa.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.places.PlacesDataSource;

import javax.inject.Provider;

public final class RsaSearchPresenter_Factory implements Provider {
  public final Provider<PlacesDataSource> placesProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public RsaSearchPresenter_Factory(Provider<PlacesDataSource> placesProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.placesProvider = placesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The places source comes first and the scheduler second, as the presenter's constructor
   * expects.
   */
  @Override
  public Object get() {
    return new RsaSearchPresenter(placesProvider.get(), schedulerProvider.get());
  }
}
