/*
 * Builds a CarPresenter from five injected providers, each kept in a final field at construction.
 * Every get() call asks each provider for a value, in constructor order, and passes them straight
 * into a new CarPresenter, so nothing is cached here between calls.
 */
package com.renrivio.home.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.common.RsaAvailabilityHandler;
import com.renrivio.common.util.SchemeValidator;
import com.renrivio.repo.car.FunctionalButtonsDataSource;
import com.renrivio.repo.reco.RecommendationDataSource;

import javax.inject.Provider;

public final class CarPresenter_Factory implements Provider<CarPresenter> {
  public final Provider<RecommendationDataSource> recommendationDataSourceProvider;

  public final Provider<SchemeValidator> schemeValidatorProvider;

  public final Provider<RsaAvailabilityHandler> rsaAvailabilityHandlerProvider;

  public final Provider<FunctionalButtonsDataSource> functionalButtonsDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * Stores the providers without calling them; a null provider only fails later, with a
   * NullPointerException when get() reaches it.
   */
  public CarPresenter_Factory(
      Provider<RecommendationDataSource> recommendationDataSourceProvider,
      Provider<SchemeValidator> schemeValidatorProvider,
      Provider<RsaAvailabilityHandler> rsaAvailabilityHandlerProvider,
      Provider<FunctionalButtonsDataSource> functionalButtonsDataSourceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.recommendationDataSourceProvider = recommendationDataSourceProvider;
    this.schemeValidatorProvider = schemeValidatorProvider;
    this.rsaAvailabilityHandlerProvider = rsaAvailabilityHandlerProvider;
    this.functionalButtonsDataSourceProvider = functionalButtonsDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CarPresenter get() {
    // Argument order must match the CarPresenter constructor: recommendation source, scheme
    // validator, RSA handler, buttons source, scheduler.
    return new CarPresenter(recommendationDataSourceProvider.get(), schemeValidatorProvider.get(), rsaAvailabilityHandlerProvider.get(), functionalButtonsDataSourceProvider.get(), schedulerProvider.get());
  }
}
