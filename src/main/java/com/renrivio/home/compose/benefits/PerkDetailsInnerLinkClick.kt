/*
 * Wraps an inner link click's title and URL in an OnInnerLinkClick event for the details event
 * handler.
 */
package com.renrivio.home.compose.benefits

import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent

internal class PerkDetailsInnerLinkClick(
    private val onInnerLinkClick: (PerkDetailsEvent) -> Unit,
) : (String, String) -> Unit {
    override fun invoke(title: String, link: String) {
        onInnerLinkClick(PerkDetailsEvent.OnInnerLinkClick(title, link))
    }
}
