/*
 * Fulfils the featured-article contract by handing every call to a wrapped data source, with no
 * caching, mapping or error handling of its own.
 */
package com.renrivio.repo.featuredarticle;

import com.renrivio.repo.featuredarticle.model.FeaturedArticle;

import io.reactivex.rxjava3.core.Single;

public final class FeaturedArticleRepository implements FeaturedArticleDataSource {

	public final FeaturedArticleDataSource dataSource;

	public FeaturedArticleRepository(FeaturedArticleDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public Single<FeaturedArticle> getFeaturedArticle(String contactId) {
		// The contact id goes in unchanged and the source's Single comes back as is, so its errors
		// reach subscribers directly.
		return dataSource.getFeaturedArticle(contactId);
	}
}
