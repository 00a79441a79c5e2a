/*
 * Defines how to fetch the featured article for one contact id, as a Single that emits one article
 * or an error.
 */
package com.renrivio.repo.featuredarticle;

import com.renrivio.repo.featuredarticle.model.FeaturedArticle;

import io.reactivex.rxjava3.core.Single;

public interface FeaturedArticleDataSource {

	Single<FeaturedArticle> getFeaturedArticle(String contactId);
}
