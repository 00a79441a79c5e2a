/*
 * Redeem click handler for a personalised offer: each call sends a redeem event carrying the
 * offer's title and the fuel-discount membership card, which stays the same whatever the offer.
 */
package com.renrivio.home.compose.home

import com.renrivio.home.compose.home.event.HomeScreenEvent
import com.renrivio.repo.offer.model.PersonalisedOffer
import com.renrivio.wallet.card.MembershipCard

internal class HomeScreenPersonalizedOfferRedeem(
    private val onEvent: (HomeScreenEvent) -> Unit,
    private val offer: PersonalisedOffer,
) : () -> Unit {

    override fun invoke() {
        onEvent(
            HomeScreenEvent.OnClickRedeem(
                title = offer.title,
                card = MembershipCard.FUEL_DISCOUNT,
            ),
        )
    }
}
