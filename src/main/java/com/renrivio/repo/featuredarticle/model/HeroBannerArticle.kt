/*
 * Banner section fields plus at most one content item, with every field nullable.
 */
package com.renrivio.repo.featuredarticle.model

data class HeroBannerArticle(
    val id: String?,
    val heading: String?,
    val viewAllLink: String?,
    val viewAllText: String?,
    val offerLabel: String?,
    val content: ArticleContent?

)
