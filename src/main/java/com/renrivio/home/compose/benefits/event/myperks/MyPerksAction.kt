/*
 * Defines the closed set of outcomes the perks list can ask for, each carrying the data its target
 * screen needs, so a `when` over it can be exhaustive without an else branch.
 */
package com.renrivio.home.compose.benefits.event.myperks

sealed class MyPerksAction {

    data class NavigateToPerk(
        val id: String,
        val businessUnit: String,
        val title: String,
        val subTitle: String,
        val imageLink: String
    ) : MyPerksAction()

    /**
     * Unlike NavigateToPerk, section and tagText may be null here.
     */
    data class NavigateToRecommendationArticle(
        val section: String?,
        val title: String,
        val link: String,
        val tagText: String?
    ) : MyPerksAction() {

        init {
            // Evaluated for its side effects only; the result is not kept
            tagText?.isBlank()
        }
    }
}
