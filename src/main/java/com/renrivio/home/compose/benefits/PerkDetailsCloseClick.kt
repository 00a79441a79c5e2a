/*
 * Reports a close click to the event handler as OnCloseButtonClick, which carries no payload.
 */
package com.renrivio.home.compose.benefits

import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent

internal class PerkDetailsCloseClick(
    private val onClose: (PerkDetailsEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClose(PerkDetailsEvent.OnCloseButtonClick)
    }
}
