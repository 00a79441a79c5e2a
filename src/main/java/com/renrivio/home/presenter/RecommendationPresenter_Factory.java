/*
 * Builds RecommendationPresenter objects from two providers, a recommendation data source and a
 * scheduler provider, held in final fields. Each get() reads both and returns a new presenter.
 */
package com.renrivio.home.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.reco.RecommendationDataSource;

import javax.inject.Provider;

public final class RecommendationPresenter_Factory implements Provider<RecommendationPresenter> {
  public final Provider<RecommendationDataSource> recommendationDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public RecommendationPresenter_Factory(
      Provider<RecommendationDataSource> recommendationDataSourceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.recommendationDataSourceProvider = recommendationDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RecommendationPresenter get() {
    // Provider order matches the constructor: data source first, scheduler second.
    return new RecommendationPresenter(recommendationDataSourceProvider.get(), schedulerProvider.get());
  }
}
