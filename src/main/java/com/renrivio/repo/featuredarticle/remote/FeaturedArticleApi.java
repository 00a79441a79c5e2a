/*
 * Retrofit GET on recommendation/featuredArticles that sends contactId as a query parameter and
 * returns the parsed response as a Single.
 */
package com.renrivio.repo.featuredarticle.remote;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FeaturedArticleApi {

	@GET("recommendation/featuredArticles")
	Single<FeaturedArticleResponse> getFeaturedArticle(@Query("contactId") String contactId);
}
