/*
 * Puts a NavigateToCollectionPage action's section header into a Bundle as "section_name"; any
 * other action type makes invoke throw at the cast.
 */
package com.renrivio.home.compose.home

import android.os.Bundle
import com.renrivio.home.compose.home.event.HomeScreenAction

internal class CollectionPageBundleWriter(
    private val action: HomeScreenAction,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) =
        bundle.putString("section_name", (action as HomeScreenAction.NavigateToCollectionPage).sectionHeader)
}
