/*
 * User inputs the community screen can send: volunteer or article card clicks carrying a title and
 * link, a reload of the get-involved link for a contact, and a bare refresh press.
 */
package com.renrivio.home.compose.community.event

sealed class CommunityScreenEvent {
    data class OnClickVolunteer(
        val isVolunteerNow: Boolean,
        val title: String,
        val link: String,
    ) :
        CommunityScreenEvent()

    data class OnClickArticleCard(val section: String, val title: String, val link: String,) :
        CommunityScreenEvent()

    data class OnReloadGetInvolvedUrl(
        val contactId: String,
        val isVolunteerNow: Boolean,
        val title: String,
    ) :
        CommunityScreenEvent()

    object OnClickRefreshBtn : CommunityScreenEvent()
}
