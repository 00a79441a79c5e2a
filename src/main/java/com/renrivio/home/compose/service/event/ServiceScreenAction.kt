/*
 * Sealed set of one-off outcomes a service screen can request: in-app navigation, phone dials, and
 * opening a web page or deep link. Singleton objects carry no data, while data classes carry a map
 * category or page details, so a when over the type must cover every case.
 */
package com.renrivio.home.compose.service.event

import com.renrivio.repo.common.model.PoiCategory

sealed class ServiceScreenAction {
    // Navigation Actions
    object NavigateToBookNowBattery : ServiceScreenAction()
    object NavigateToRsaPageNewRequest : ServiceScreenAction()
    object NavigateToTrackMyPatrol : ServiceScreenAction()
    object NavigateToCompareRsaWeb : ServiceScreenAction()
    object NavigateToEv : ServiceScreenAction()
    object NavigateToMapTabEVFuel : ServiceScreenAction()
    data class NavigateToMapTab(val category: PoiCategory) : ServiceScreenAction()
    object LogNewBatteryEventClick : ServiceScreenAction()
    
    // External Actions
    object OpenDialRoadAssist : ServiceScreenAction()
    object OpenDialBookBattery : ServiceScreenAction()
    object OpenMemberHotline : ServiceScreenAction()
    
    // WebPage Actions
    data class UseWebPage(val section: String?, val title: String, val pageUrl: String) : ServiceScreenAction()
    /**
     * Same fields as UseWebPage but a separate type, so deep links can be handled apart from web
     * pages; only section may be null.
     */
    data class UseDeepLink(val section: String?, val title: String, val pageUrl: String) : ServiceScreenAction()
}
