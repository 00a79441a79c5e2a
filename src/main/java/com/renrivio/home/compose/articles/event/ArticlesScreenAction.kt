/*
 * Actions that screens collect from the articles view model; currently only opening a featured
 * article.
 */
package com.renrivio.home.compose.articles.event

sealed class ArticlesScreenAction {

    data class NavigateToFeaturedArticle(val title: String, val link: String, val tagText: String?) : ArticlesScreenAction()
}
