/*
 * Marks an offer as seen only when the stored offer has the same code, start date and end date;
 * otherwise the offer is returned marked unseen.
 */
package com.renrivio.repo.offer

import com.renrivio.repo.offer.model.PersonalisedOffer
import io.reactivex.rxjava3.functions.Function

class MarkIfSeen(private val offer: PersonalisedOffer) : Function<PersonalisedOffer, PersonalisedOffer> {
    override fun apply(
        localOffer: PersonalisedOffer
    ): PersonalisedOffer {
        val sameOffer = offer.code == localOffer.code && offer.startDate == localOffer.startDate && offer.endDate == localOffer.endDate
        return PersonalisedOffer.withSeen(offer, sameOffer)
    }
}
