/*
 * Fetches a contact's personalised offer from OfferDataApi and rebuilds it as the
 * PersonalisedOffer model, copying the offer fields, discounts, redemption text and terms into
 * their own model types. If the call fails, the Maybe completes empty instead of signalling an
 * error.
 */
package com.renrivio.repo.offer.remote

import com.renrivio.repo.offer.OfferDataSource
import com.renrivio.repo.offer.model.Discount
import com.renrivio.repo.offer.model.OfferType
import com.renrivio.repo.offer.model.PersonalisedOffer
import com.renrivio.repo.offer.model.RedeemInfo
import com.renrivio.repo.offer.model.TermsAndConditions
import io.reactivex.rxjava3.core.Maybe

class OfferRemoteSource(val apiClient: OfferDataApi) : OfferDataSource {

    override fun loadPersonalisedOffer(contactId: String, useFreshData: Boolean): Maybe<PersonalisedOffer> {
        return apiClient.getPersonalisedOffer(contactId).map {
            // The raw type is lowercased and compared with each lowercased OfferType name, so
            // "standard" or "STANDARD" both resolve to STANDARD, and a null or unrecognised value
            // also falls back to STANDARD.
            val type = it.offer.type?.lowercase()?.let { type ->
                OfferType.values().find { it.name.lowercase() == type }
            } ?: OfferType.STANDARD
            PersonalisedOffer(
                it.offer.code,
                type,
                it.offer.thumbnail,
                it.offer.title,
                it.offer.shortDescription,
                it.offer.longDescription,
                it.offer.startDate,
                it.offer.endDate,
                it.offer.partner,
                it.offer.discounts.map { discount ->
                    Discount(discount.amount, discount.fuelTypes)
                },
                RedeemInfo(it.howToRedeem.title, it.howToRedeem.description),
                TermsAndConditions(it.termsAndConditions.title, it.termsAndConditions.description),
                false
            )
        }.onErrorComplete()
    }

}
