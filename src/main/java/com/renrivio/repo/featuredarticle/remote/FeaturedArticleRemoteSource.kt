/*
 * Serves featured articles from the network: it fetches by article id through FeaturedArticleApi
 * as a Single and converts each successful response with toFeaturedArticle; errors pass through
 * unchanged.
 */
package com.renrivio.repo.featuredarticle.remote

import com.renrivio.repo.featuredarticle.FeaturedArticleDataSource
import com.renrivio.repo.featuredarticle.model.FeaturedArticle

import io.reactivex.rxjava3.core.Single

class FeaturedArticleRemoteSource(mApiClient: FeaturedArticleApi) :
    FeaturedArticleDataSource {

    private val api: FeaturedArticleApi = mApiClient

    override fun getFeaturedArticle(articleId: String): Single<FeaturedArticle> =
        api.getFeaturedArticle(articleId).map(FeaturedArticleResponse::toFeaturedArticle)

}
