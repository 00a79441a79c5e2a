/*
 * Navigation requests for the community screen: a web page tied to a section, or a volunteer web
 * page with no section.
 */
package com.renrivio.home.compose.community.event

sealed class CommunityScreenAction {
    data class NavigateToWebPage(val section: String, val title: String, val link: String) :
        CommunityScreenAction()

    data class NavigateToVolunteerWebPage(val title: String, val link: String) :
        CommunityScreenAction()
}
