/*
 * Hero-banner click handler: each call builds one event from the article's id and the content's
 * title, content type and tag text, then hands it to onEvent. A null title becomes an empty
 * string, and the other fields pass through as they are.
 */
package com.renrivio.home.compose.home

import com.renrivio.home.compose.home.event.HomeScreenEvent
import com.renrivio.repo.featuredarticle.model.ArticleContent
import com.renrivio.repo.featuredarticle.model.HeroBannerArticle

/**
 * Click callback for a hero banner article.
 */
internal class HomeScreenHeroArticleClick(
    private val onEvent: (HomeScreenEvent) -> Unit,
    private val article: HeroBannerArticle,
    private val content: ArticleContent,
) : () -> Unit {

    override fun invoke() {
        onEvent(
            HomeScreenEvent.OnClickHeroArticle(
                id = article.id,
                title = content.title.orEmpty(),
                contentType = content.contentType,
                tagText = content.tagText,
            ),
        )
    }
}
