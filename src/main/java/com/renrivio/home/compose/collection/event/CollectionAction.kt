/*
 * A one-shot action asking the collection screen to open a recommendation article.
 */
package com.renrivio.home.compose.collection.event

sealed class CollectionAction {
    data class NavigateToRecommendationArticle(val section: String?, val title: String, val link: String, val tagText: String?) : CollectionAction()
}
