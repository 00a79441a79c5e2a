/*
 * Exposes one hero banner article, looked up by id, as a Kotlin Flow of HeroBannerArticle values
 * rather than as a DataState.
 */
package com.renrivio.domain.featuredarticle

import com.renrivio.repo.featuredarticle.model.HeroBannerArticle
import kotlinx.coroutines.flow.Flow

interface HeroArticleData {
    /**
     * Not a suspend call. It returns a flow whose upstream errors already pass through a catch
     * operator, and collecting it does the work.
     */
    fun getHeroArticle(id: String): Flow<HeroBannerArticle>
}
