package com.renrivio.home.compose.home

import android.content.Context
import com.renrivio.repo.featuredarticle.model.HeroBannerArticle
import com.evdenor.manager.EvdeNorManager

/** Records a hero-banner article's display as a message-center display engagement, if it has an id. */
internal fun trackHeroArticleDisplay(article: HeroBannerArticle, context: Context) {

    // Articles without an id are never tracked; every call records another display.
    article.id?.let {
        EvdeNorManager.getInstance(context).trackMessageCenterDisplayEngagement(it)
    }
}
