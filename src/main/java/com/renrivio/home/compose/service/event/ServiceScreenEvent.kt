/*
 * Sealed set of user inputs from a service screen, mostly clicks. Clicks that need no context are
 * singleton objects, while the rest carry a map category, an RsaMemberType or URL details, and a
 * when over the type must handle every case.
 */
package com.renrivio.home.compose.service.event

import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.member.model.RsaMemberType

sealed class ServiceScreenEvent {
    // On Click Events
    object OnClickDialBookBattery : ServiceScreenEvent()
    object OnClickMemberHotline : ServiceScreenEvent()
     object OnClickDialRoadAssist : ServiceScreenEvent()
     object OnClickNewBattery : ServiceScreenEvent()
    object OnClickTrackMyPatrol : ServiceScreenEvent()
     object OnClickCloseRsaDialog : ServiceScreenEvent()
    object OnClickNonRsaOption : ServiceScreenEvent()
    object OnClickNonRsaCompareOption : ServiceScreenEvent()
    object OnClickEvCharge : ServiceScreenEvent()
    object OnClickEVFuel : ServiceScreenEvent()
    data class OnClickNearCategory(val category: PoiCategory) : ServiceScreenEvent()
    data class OnClickRsaNewRequest(val memberType: RsaMemberType): ServiceScreenEvent()
    data class OnSelectBookNow(val memberType: RsaMemberType): ServiceScreenEvent()

    /**
     * Unlike UseWebPage and UseDeepLink, title and pageUrl here are nullable, so nulls must be
     * resolved before these values can fill those non-null fields; isDeepLink picks between the
     * two.
     */
    data class OnHandleUrl(
        val section: String?,
        val title: String?,
        val pageUrl: String?,
        val isDeepLink:Boolean,
        ) : ServiceScreenEvent()
}
