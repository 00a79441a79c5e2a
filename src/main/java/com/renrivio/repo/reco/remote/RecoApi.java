/*
 * Retrofit description of the recommendation HTTP endpoints: each method is a GET on a path under
 * recommendation/, relative to the Retrofit base URL, and its reply is converted to RecoResponse
 * and delivered through an RxJava Single. Method names do not always match their paths;
 * getInspiration calls travel-inspirations and getMemberRewards calls featured.
 */
package com.renrivio.repo.reco.remote;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecoApi {

    @GET("recommendation/most-popular")
    Single<RecoResponse> getMostPopular(@Query("limit") Integer limit);

    @GET("recommendation/latest-articles")
    Single<RecoResponse> getLatestArticles();

    @GET("recommendation/travel-offers")
    Single<RecoResponse> getTravelOffers(@Query("limit") Integer limit);

    @GET("recommendation/travel-inspirations")
    Single<RecoResponse> getInspiration();

    @GET("recommendation/benefits")
    Single<RecoResponse> getBenefits(@Query("limit") Integer limit);

    @GET("recommendation/featured")
    Single<RecoResponse> getMemberRewards();

    @GET("recommendation/inCommunity")
    Single<RecoResponse> getInCommunity();

    @GET("recommendation/dining")
    Single<RecoResponse> getDining();

    @GET("recommendation/news")
    Single<RecoResponse> getNews();

    @GET("recommendation/motoring")
    Single<RecoResponse> getMotoring();

    @GET("recommendation/driving")
    Single<RecoResponse> getDriving();

    @GET("recommendation/roadTrip")
    Single<RecoResponse> getRoadTrip();

    @GET("recommendation/openRoad")
    Single<RecoResponse> getOpenRoad();

    @GET("recommendation/motoringServices")
    Single<RecoResponse> getMotoringServices();

    @GET("recommendation/centenary")
    Single<RecoResponse> getCentenary();
}
