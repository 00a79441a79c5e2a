/*
 * Defines the closed set of user actions the home screen can report, with each event carrying only
 * the data its handler needs, such as a link, title or membership card. Because the hierarchy is
 * sealed, handlers can match on it exhaustively, and adding a subtype makes every such match
 * handle it.
 */
package com.renrivio.home.compose.home.event

import com.renrivio.repo.common.model.NavigationContentType
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.member.model.RsaMemberType
import com.renrivio.wallet.card.MembershipCard

sealed class HomeScreenEvent {
    /**
     * Only the section header and tag are required; title and link may be null.
     */
    data class OnClickViewAllArticle(
        val sectionHeader: String,
        val title: String?,
        val link: String?,
        val sectionTag: String
        ) : HomeScreenEvent()

    data class OnClickGetInvolved(val title: String) : HomeScreenEvent()

    data class OnClickRecommendationCard(val section: String?, val title: String, val link: String, val isShareable: Boolean, val tagText: String?) : HomeScreenEvent() {
        // tagText comes before isShareable in the text form and the hash
        override fun toString(): String =
            "OnClickRecommendationCard(section=$section, title=$title, link=$link, tagText=$tagText, isShareable=$isShareable)"

        /**
         * Mixes the fields in the same order as toString, multiplying by 31 at each step; a null
         * section starts the hash at 0, and isShareable adds 1 or 0 last. The generated equals
         * still compares all five properties, so equal events keep equal hashes.
         */
        override fun hashCode(): Int {
            var result = section?.hashCode() ?: 0
            result = result * 31 + title.hashCode()
            result = result * 31 + link.hashCode()
            result = result * 31 + (tagText?.hashCode() ?: 0)
            result = result * 31 + (if (isShareable) 1 else 0)
            return result
        }
    }
    data class OnClickHeroArticle(val id: String?, val title: String, val contentType: NavigationContentType, val tagText: String?) : HomeScreenEvent()
    data class OnClickBenefitsItem(val endPoint: String, val label: String) : HomeScreenEvent()
    data class OnClickCopyNumber(val number: String) : HomeScreenEvent()
    data class OnClickRedeem(val title: String, val card: MembershipCard) : HomeScreenEvent()

    /**
     * Events without arguments are singleton objects, so they compare by identity and need no
     * equality code.
     */
    object OnClickNotificationIcon : HomeScreenEvent()
    object OnClickTrackMyPatrol : HomeScreenEvent()
    object OnClickFuelLocation : HomeScreenEvent()
    object OnClickMemberHotline : HomeScreenEvent()
    object OnClickWallet : HomeScreenEvent()
    object OnDismissEvPanel : HomeScreenEvent()
    object OnClickProfile : HomeScreenEvent()
    object OnClickCloseRsaDialog : HomeScreenEvent()
    object OnClickAgreeTermsCondition : HomeScreenEvent()
    object OnClickDisagreeTermsCondition : HomeScreenEvent()
    object OnClickCloseOfferDetails : HomeScreenEvent()
    object OnClickOfferDetails : HomeScreenEvent()
    object OnClickReadTermsCondition : HomeScreenEvent()
    object OnClickContinueToEv : HomeScreenEvent()

    data class OnClickNearCategory(val category: PoiCategory) : HomeScreenEvent()
    data class OnClickRsaNewRequest(val memberType: RsaMemberType) : HomeScreenEvent()
}
