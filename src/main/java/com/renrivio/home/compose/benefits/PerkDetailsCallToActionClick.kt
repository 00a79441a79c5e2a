/*
 * Sends an OnCallToActionClick event built from the current perk's call-to-action label and link.
 */
package com.renrivio.home.compose.benefits

import androidx.compose.runtime.State

import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsState

internal class PerkDetailsCallToActionClick(
    private val onCallToAction: (PerkDetailsEvent) -> Unit,
    private val perkDetailsState: State<PerkDetailsState>,
) : () -> Unit {
    override fun invoke() {
        // The state is read at click time, and the perk must already be loaded, since a null perk
        // makes !! throw.
        onCallToAction(
            PerkDetailsEvent.OnCallToActionClick(
                perkDetailsState.value.perk!!.callToActionLabel,
                perkDetailsState.value.perk!!.callToActionLink
            )
        )
    }
}
