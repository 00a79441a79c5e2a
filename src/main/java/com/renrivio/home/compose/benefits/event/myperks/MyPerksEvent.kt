/*
 * Lists the clicks the perks list reports as a sealed hierarchy, so each handler can match every
 * case.
 */
package com.renrivio.home.compose.benefits.event.myperks

sealed class MyPerksEvent {

    data class OnClickPerk(
        val section: String,
        val id: String,
        val title: String,
        val subtitle: String,
        val imageLink: String
    ) : MyPerksEvent()

    /**
     * Here section and tagText are nullable.
     */
    data class OnClickBenefit(
        val section: String?,
        val title: String,
        val link: String,
        val tagText: String?
    ) : MyPerksEvent()
}
