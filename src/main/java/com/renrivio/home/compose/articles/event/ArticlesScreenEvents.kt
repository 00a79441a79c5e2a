/*
 * Articles UI input events, here a featured-article card click, passed to the view model's
 * onEvent.
 */
package com.renrivio.home.compose.articles.event

sealed class ArticlesScreenEvents {

    data class OnClickFeaturedArticleCard(val title: String, val link: String, val tagText: String?) : ArticlesScreenEvents()
}
