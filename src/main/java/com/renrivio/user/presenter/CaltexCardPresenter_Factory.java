/*
 * Creates a new CaltexCardPresenter per get() call from three providers stored at construction:
 * member data, offer data and schedulers. The factory holds no other state, so repeated calls
 * differ only in what those providers return.
 */
package com.renrivio.user.presenter;

import com.renrivio.basic.util.BaseSchedulerProvider;
import com.renrivio.repo.member.MemberDataSource;
import com.renrivio.repo.offer.OfferDataSource;

import javax.inject.Provider;

public final class CaltexCardPresenter_Factory implements Provider {
  public final Provider<MemberDataSource> memberDataSourceProvider;

  public final Provider<OfferDataSource> offerDataSourceProvider;

  public final Provider<BaseSchedulerProvider> baseSchedulerProvider;

  public CaltexCardPresenter_Factory(
      Provider<MemberDataSource> memberDataSourceProvider,
      Provider<OfferDataSource> offerDataSourceProvider,
      Provider<BaseSchedulerProvider> baseSchedulerProvider) {
    this.memberDataSourceProvider = memberDataSourceProvider;
    this.offerDataSourceProvider = offerDataSourceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  @Override
  public Object get() {
    // Each of the three providers is queried once per call, in member, offer, scheduler order.
    return new CaltexCardPresenter(
        memberDataSourceProvider.get(), offerDataSourceProvider.get(), baseSchedulerProvider.get());
  }
}
