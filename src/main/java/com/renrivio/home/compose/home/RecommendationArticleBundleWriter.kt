/*
 * Fills a Bundle with the title, the section and a content type derived from the tag text of a
 * NavigateToRecommendationArticle action; each line repeats the same cast, so another action type
 * throws at the first one.
 */
package com.renrivio.home.compose.home

import android.os.Bundle
import com.renrivio.common.extensions.contentTypeFor
import com.renrivio.home.compose.home.event.HomeScreenAction

internal class RecommendationArticleBundleWriter(
    private val action: HomeScreenAction,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("title", (action as HomeScreenAction.NavigateToRecommendationArticle).title)
        bundle.putString("section_name", (action as HomeScreenAction.NavigateToRecommendationArticle).section)
        bundle.putString("article_type_flag", (action as HomeScreenAction.NavigateToRecommendationArticle).tagText.contentTypeFor())
    }
}
