/*
 * Supplies PersonalisedOfferPresenter objects built from a member data source, an offer data
 * source and a scheduler provider. get() asks each stored provider for a value and constructs a
 * new presenter with them on every call.
 */
package com.renrivio.home.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.offer.OfferDataSource;

import javax.inject.Provider;

public final class PersonalisedOfferPresenter_Factory implements Provider<PersonalisedOfferPresenter> {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<OfferDataSource> offerDataSourceProvider;

  public final Provider<BaseSchedulerProvider> schedulerProvider;

  public PersonalisedOfferPresenter_Factory(
      Provider<MemberDataSource> memberDataSourceProvider,
      Provider<OfferDataSource> offerDataSourceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.offerDataSourceProvider = offerDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PersonalisedOfferPresenter get() {
    // Values are fetched at call time, not when the factory is built.
    return new PersonalisedOfferPresenter(memberDataSourceProvider.get(), offerDataSourceProvider.get(), schedulerProvider.get());
  }
}
