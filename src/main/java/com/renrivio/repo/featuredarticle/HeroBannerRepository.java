/*
 * Repository that hands each hero banner request straight to the remote source, with no caching or
 * mapping.
 */
package com.renrivio.repo.featuredarticle;

import com.renrivio.repo.featuredarticle.model.HeroBannerArticle;
import com.renrivio.repo.featuredarticle.remote.HeroBannerRemoteSource;

import io.reactivex.rxjava3.core.Single;

public final class HeroBannerRepository implements HeroBannerDataSource {
    /**
     * Typed as the interface, though the only constructor takes the remote class; final, so it is
     * set once.
     */
    public final HeroBannerDataSource remoteSource;

    @Override
    public final Single<HeroBannerArticle> getHeroBannerArticle(String p0) {
        return this.remoteSource.getHeroBannerArticle(p0);
    }

    public HeroBannerRepository(HeroBannerRemoteSource heroBannerRemoteSource) {
        this.remoteSource = heroBannerRemoteSource;
    }
}
