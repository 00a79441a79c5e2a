/*
 * Puts a NavigateToSeeMoreArticle action's section into a Bundle as "section_name"; any other
 * action type throws at the cast in invoke.
 */
package com.renrivio.home.compose.home

import android.os.Bundle
import com.renrivio.home.compose.home.event.HomeScreenAction

internal class SeeMoreArticleBundleWriter(
    private val action: HomeScreenAction,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) =
        bundle.putString("section_name", (action as HomeScreenAction.NavigateToSeeMoreArticle).section)
}
