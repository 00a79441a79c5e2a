/*
 * Wraps the title of a tapped perk content section in an OnPerkContentClick event for the handler.
 */
package com.renrivio.home.compose.benefits

import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent

internal class PerkDetailsPerkContentClick(
    private val onPerkContentClick: (PerkDetailsEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(title: String) {
        onPerkContentClick(PerkDetailsEvent.OnPerkContentClick(title))
    }
}
