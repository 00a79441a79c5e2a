/*
 * Lists the inputs the perk detail screen reports; inputs without data are singleton objects, and
 * the rest carry a title plus a link where one is followed.
 */
package com.renrivio.home.compose.benefits.event.perkDetails

sealed class PerkDetailsEvent {

    data class OnInnerLinkClick(
        val title: String,
        val link: String
    ) : PerkDetailsEvent()

    data class OnPerkContentClick(
        val title: String
    ) : PerkDetailsEvent()

    data class OnCallToActionClick(
        val title: String,
        val link: String
    ) : PerkDetailsEvent()

    object OnErrorRetryClick : PerkDetailsEvent()

    object OnCloseButtonClick : PerkDetailsEvent()
}
