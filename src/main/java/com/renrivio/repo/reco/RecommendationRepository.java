/*
 * Forwards every recommendation request unchanged to the remote source given at construction, and
 * adds no caching, mapping or error handling of its own. Each of the nine methods returns the
 * delegate's Single as it is, so subscription timing, threading and errors all come from the
 * remote source.
 */
package com.renrivio.repo.reco;

import com.renrivio.repo.reco.model.Recommendation;
import com.renrivio.repo.reco.remote.RecoRemoteSource;

import io.reactivex.rxjava3.core.Single;

public final class RecommendationRepository implements RecommendationDataSource {

    /**
     * The field is typed as the interface, so the constructor's RecoRemoteSource must implement
     * RecommendationDataSource; it is public and final, set once and readable by callers.
     */
    public final RecommendationDataSource dataSource;

    public RecommendationRepository(RecoRemoteSource remoteSource) {
        this.dataSource = remoteSource;
    }

    @Override
    public Single<Recommendation> getMostPopular(Integer limit) {
        return dataSource.getMostPopular(limit);
    }

    @Override
    public Single<Recommendation> getLatestArticles() {
        return dataSource.getLatestArticles();
    }

    @Override
    public Single<Recommendation> getTravelOffers(Integer limit) {
        return dataSource.getTravelOffers(limit);
    }

    @Override
    public Single<Recommendation> getInspiration() {
        return dataSource.getInspiration();
    }

    @Override
    public Single<Recommendation> getBenefits(Integer limit) {
        return dataSource.getBenefits(limit);
    }

    @Override
    public Single<Recommendation> getInCommunity() {
        return dataSource.getInCommunity();
    }

    @Override
    public Single<Recommendation> getDining() {
        return dataSource.getDining();
    }

    @Override
    public Single<Recommendation> getDriving() {
        return dataSource.getDriving();
    }

    @Override
    public Single<Recommendation> getRoadTrip() {
        return dataSource.getRoadTrip();
    }
}
