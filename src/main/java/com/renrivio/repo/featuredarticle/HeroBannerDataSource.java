/*
 * Contract for fetching one hero banner article from a string argument as a Single.
 */
package com.renrivio.repo.featuredarticle;

import com.renrivio.repo.featuredarticle.model.HeroBannerArticle;

import io.reactivex.rxjava3.core.Single;

public interface HeroBannerDataSource {
    Single<HeroBannerArticle> getHeroBannerArticle(String p0);
}
