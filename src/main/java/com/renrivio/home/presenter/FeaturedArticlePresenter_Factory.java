/*
 * Creates a FeaturedArticlePresenter from a member source, a featured-article source and a
 * scheduler, each reached through a provider stored at construction. Each get() pulls one value
 * from every provider and builds a new presenter, so two calls return two distinct objects.
 */
package com.renrivio.home.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.featuredarticle.FeaturedArticleDataSource;
import com.renrivio.repo.member.MemberDataSource;

import javax.inject.Provider;

public final class FeaturedArticlePresenter_Factory implements Provider<FeaturedArticlePresenter> {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<FeaturedArticleDataSource> featuredArticleDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public FeaturedArticlePresenter_Factory(
      Provider<MemberDataSource> memberDataSourceProvider,
      Provider<FeaturedArticleDataSource> featuredArticleDataSourceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.featuredArticleDataSourceProvider = featuredArticleDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FeaturedArticlePresenter get() {
    // Providers are read only here, at call time, so any change in what they supply shows up in
    // the next presenter built.
    return new FeaturedArticlePresenter(memberDataSourceProvider.get(), featuredArticleDataSourceProvider.get(), schedulerProvider.get());
  }
}
