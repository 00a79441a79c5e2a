/*
 * Fetches each recommendation category from RecoApi and turns the RecoResponse it emits into the
 * Recommendation model through toRecommendation. Each method forwards to the RecoApi call of the
 * same name and only adds a map step. Because of that step, an error from the call reaches
 * subscribers unchanged. The conversion runs only when the Single emits after subscription.
 */
package com.renrivio.repo.reco.remote

import com.renrivio.repo.reco.RecommendationDataSource
import com.renrivio.repo.reco.model.Recommendation

import io.reactivex.rxjava3.core.Single

class RecoRemoteSource(
    private val mApiClient: RecoApi
) : RecommendationDataSource {
    /**
     * A null placementId is passed on to the API as it is; this class neither checks nor replaces
     * it, and the same holds for the other two methods that take one.
     */
    override fun getBenefits(placementId: Int?): Single<Recommendation> {
        return mApiClient.getBenefits(placementId).map { it.toRecommendation() }
    }

    override fun getDining(): Single<Recommendation> {
        return mApiClient.getDining().map { it.toRecommendation() }
    }

    override fun getDriving(): Single<Recommendation> {
        return mApiClient.getDriving().map { it.toRecommendation() }
    }

    override fun getInCommunity(): Single<Recommendation> {
        return mApiClient.getInCommunity().map { it.toRecommendation() }
    }

    override fun getInspiration(): Single<Recommendation> {
        return mApiClient.getInspiration().map { it.toRecommendation() }
    }

    override fun getLatestArticles(): Single<Recommendation> {
        return mApiClient.getLatestArticles().map { it.toRecommendation() }
    }

    override fun getMostPopular(placementId: Int?): Single<Recommendation> {
        return mApiClient.getMostPopular(placementId).map { it.toRecommendation() }
    }

    override fun getRoadTrip(): Single<Recommendation> {
        return mApiClient.getRoadTrip().map { it.toRecommendation() }
    }

    override fun getTravelOffers(placementId: Int?): Single<Recommendation> {
        return mApiClient.getTravelOffers(placementId).map { it.toRecommendation() }
    }
}
