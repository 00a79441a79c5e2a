/*
 * Puts a NavigateToHeroArticle action's title into a Bundle as "title"; any other action type
 * throws at the cast in invoke.
 */
package com.renrivio.home.compose.home

import android.os.Bundle
import com.renrivio.home.compose.home.event.HomeScreenAction

internal class HeroArticleBundleWriter(
    private val action: HomeScreenAction,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) =
        bundle.putString("title", (action as HomeScreenAction.NavigateToHeroArticle).title)
}
