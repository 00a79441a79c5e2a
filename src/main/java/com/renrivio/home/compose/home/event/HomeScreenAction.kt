/*
 * Defines a closed set of action values for the home screen: data classes carry the fields a
 * handler needs, such as a link, a section or a membership card, while objects stand for actions
 * that need no data. Because the base class is sealed, a when over these actions can be
 * exhaustive, and adding a subclass makes every such when handle it.
 */
package com.renrivio.home.compose.home.event

import com.renrivio.repo.common.model.NavigationContentType
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.wallet.card.MembershipCard

sealed class HomeScreenAction {
    data class NavigateToHeroArticle(
        val id: String?,
        val title: String,
        val contentType: NavigationContentType,
        val tagText: String?,
    ) : HomeScreenAction()

    data class NavigateToExploreBenefits(
        val endPoint: String,
        val label: String,
    ) : HomeScreenAction()

    data class NavigateToCollectionPage(
        val sectionTag: String,
        val sectionHeader: String,
    ) : HomeScreenAction()

    data class NavigateToSeeMoreArticle(
        val section: String,
        val title: String,
        val link: String,
    ) : HomeScreenAction()

    data class NavigateToRecommendationArticle(
        val section: String?,
        val title: String,
        val link: String,
        val isShareable: Boolean,
        val tagText: String?,
    ) : HomeScreenAction() {
        // tagText comes before isShareable in the hash and the text form
        override fun hashCode(): Int {
            // Each step multiplies the running value by 31 and adds the next field, with a null
            // section or tagText adding 0, so instances equal under the generated equals always
            // hash alike.
            var result = section?.hashCode() ?: 0
            result = result * 31 + title.hashCode()
            result = result * 31 + link.hashCode()
            result = result * 31 + (tagText?.hashCode() ?: 0)
            // The flag adds 1 when true and 0 when false, so two actions that differ only in
            // isShareable get hashes exactly 1 apart.
            result = result * 31 + if (isShareable) 1 else 0
            return result
        }

        override fun toString(): String =
            "NavigateToRecommendationArticle(section=$section, title=$title, link=$link, tagText=$tagText, isShareable=$isShareable)"
    }

    data class NavigateToMembershipCard(
        val title: String,
        val card: MembershipCard,
    ) : HomeScreenAction()

    data class NavigateToCommunityTab(
        val title: String,
    ) : HomeScreenAction()

    /**
     * An object has one instance, so comparisons match by identity and the action carries no data.
     */
    object NavigateToEv : HomeScreenAction()

    data class NavigateToArticlePage(
        val section: String,
    ) : HomeScreenAction()

    data class NavigateToMapTab(
        val category: PoiCategory,
    ) : HomeScreenAction()

    object NavigateToTrackMyPatrol : HomeScreenAction()

    object NavigateToWallet : HomeScreenAction()

    object NavigateToNotification : HomeScreenAction()

    object NavigateToTermsAndConditionsWebViewPage : HomeScreenAction()

    object NavigateToProfile: HomeScreenAction()

    object NavigateToRsaPageNewRequest : HomeScreenAction()

    object ForceToLogout : HomeScreenAction()

    object OpenDetailsModal : HomeScreenAction()

    data class CopyMemberNumber(val memberNumber: String) : HomeScreenAction()

    object OpenMemberHotline : HomeScreenAction()

    // Carries no message, so every instance equals every other
    class ShowToast() : HomeScreenAction() {
        /**
         * Always null, since it has no constructor parameter and, as a val, cannot be reassigned.
         */
        val message: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is ShowToast
        }

        // An absent message hashes as 0
        override fun hashCode(): Int = message?.hashCode() ?: 0

        /**
         * Fixed text that matches the always-null message.
         */
        override fun toString(): String = "ShowToast(message=null)"
    }

    object NavigateLinkToMap : HomeScreenAction()
}
