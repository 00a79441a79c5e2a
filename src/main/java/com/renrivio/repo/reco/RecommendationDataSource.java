/*
 * Declares nine recommendation feeds, each returned as an RxJava Single that emits one
 * Recommendation or an error. Three of the feeds take a limit argument and the rest take none.
 */
package com.renrivio.repo.reco;

import com.renrivio.repo.reco.model.Recommendation;

import io.reactivex.rxjava3.core.Single;

public interface RecommendationDataSource {

    Single<Recommendation> getBenefits(Integer limit);
    Single<Recommendation> getDining();
    Single<Recommendation> getDriving();
    Single<Recommendation> getInCommunity();
    Single<Recommendation> getInspiration();
    Single<Recommendation> getLatestArticles();
    Single<Recommendation> getMostPopular(Integer limit);
    Single<Recommendation> getRoadTrip();
    Single<Recommendation> getTravelOffers(Integer limit);
}
