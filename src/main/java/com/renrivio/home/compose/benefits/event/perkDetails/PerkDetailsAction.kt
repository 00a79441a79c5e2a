/*
 * Enumerates what the perk detail screen can be told to do: open a link, close, or toggle a
 * content section by title.
 */
package com.renrivio.home.compose.benefits.event.perkDetails

sealed class PerkDetailsAction {

    data class NavigateToCallToActionLink(
        val title: String,
        val link: String,
    ) : PerkDetailsAction()

    data class NavigateToInnerLink(
        val title: String,
        val link: String,
    ) : PerkDetailsAction()

    object CloseDetailView : PerkDetailsAction()

    data class TogglePerkContent(
        val title: String
    ) : PerkDetailsAction()

}
