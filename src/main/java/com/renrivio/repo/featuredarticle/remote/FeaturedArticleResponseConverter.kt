/*
 * Maps a featured-article response into the FeaturedArticle model, copying the header fields
 * unchanged and turning each item into an ArticleContent.
 */
package com.renrivio.repo.featuredarticle.remote

import com.renrivio.repo.common.model.NavigationContentType
import com.renrivio.repo.featuredarticle.model.ArticleContent
import com.renrivio.repo.featuredarticle.model.FeaturedArticle

/**
 * Each article's pageLink becomes its web URL target, as for the hero banner.
 */
fun FeaturedArticleResponse.toFeaturedArticle(): FeaturedArticle {
    return FeaturedArticle(
        heading = heading,
        viewAllLink = viewAllLink,
        viewAllText = viewAllText,
        offerLabel = offerLabel,
        list = list.map {
            // map keeps the server order and yields one entry per item, so an empty list stays
            // empty.
            ArticleContent(
                title = it.title,
                imageLink = it.imageLink,
                contentType = NavigationContentType.WebUrl(it.pageLink),
                tagText = it.tagText
            )
        }
    )
}
