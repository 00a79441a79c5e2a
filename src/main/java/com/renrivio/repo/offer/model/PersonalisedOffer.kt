/*
 * Holds one offer in the app's own model types, including its redeem text, its terms and a flag
 * for whether the user has seen it. The companion offers a shared blank instance and a helper that
 * copies an offer with only the seen flag changed.
 */
package com.renrivio.repo.offer.model

import java.util.Date

data class PersonalisedOffer(
        val code: String,
        val type: OfferType,
        val thumbnail: String,
        val title: String,
        val shortDescription: String,
        val longDescription: String,
        val startDate: Date,
        val endDate: Date,
        val partner: String,
        val discounts: List<Discount>,
        val redeemInfo: RedeemInfo,
        val termsAndConditions: TermsAndConditions,
        val seen: Boolean
) {
    companion object {

        /**
         * Every string is empty, both dates are the epoch (Date(0)), the discount list is empty,
         * the type is STANDARD and seen is false.
         */
        val EMPTY = PersonalisedOffer(
                "",
                OfferType.STANDARD,
                "",
                "",
                "",
                "",
                Date(0),
                Date(0),
                "",
                emptyList(),
                RedeemInfo("", ""),
                TermsAndConditions("", ""),
                false
        )

        /**
         * Copies every field except seen; the Date and list objects are shared with the source,
         * not cloned, so mutating a Date affects both offers.
         */
        fun withSeen(offer: PersonalisedOffer, seen: Boolean) = PersonalisedOffer(
                offer.code,
                offer.type,
                offer.thumbnail,
                offer.title,
                offer.shortDescription,
                offer.longDescription,
                offer.startDate,
                offer.endDate,
                offer.partner,
                offer.discounts,
                offer.redeemInfo,
                offer.termsAndConditions,
                seen
        )
    }
}
