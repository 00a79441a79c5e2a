/*
 * Retrofit GET for the hero banner, sending the string argument as the contactId query parameter.
 */
package com.renrivio.repo.featuredarticle.remote;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HeroBannerApi {
    @GET("recommendation/hero-banner")
    Single<HeroBannerResponse> getHeroBannerArticle(@Query("contactId") String p0);
}
