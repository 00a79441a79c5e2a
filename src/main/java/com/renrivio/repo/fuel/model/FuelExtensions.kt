/*
 * Rewrites a station's prices and offers in place from a member's personalised offer: each price
 * may get a new discounted price from a matching discount, and each primary offer is replaced by
 * one built from the personalised offer.
 */
package com.renrivio.repo.fuel.model

import com.renrivio.repo.offer.model.PersonalisedOffer

// Extends the main [FuelStation] object to apply a Customer Offer
fun FuelStation.applyPersonalisedOffer(personalisedOffer: PersonalisedOffer) {

    // Nothing changes, prices included, when the station lists no offers or the personalised offer
    // is the EMPTY value.
    if (offers.isEmpty() || personalisedOffer == PersonalisedOffer.EMPTY) {
        return
    }

    // handle the prices for a valid discount that applies to a fuel type
    prices = prices.map { currentPrice ->

        var finalDiscountedPrice = currentPrice.discountedPrice

        // Only the first discount listing this price's fuel type code is used; a price with no
        // match keeps its existing discounted price.
        val priceDiscount = personalisedOffer.discounts.firstOrNull { discount ->
            currentPrice.fuelType.code in discount.fuelTypes
        }

        if (priceDiscount?.amount != null) {
            // The amount comes off the full price, not off any earlier discount, so a 150.0 price
            // with a 4.0 amount becomes 146.0.
            finalDiscountedPrice = currentPrice.price - priceDiscount.amount
        }

        FuelPrice(fuelType = currentPrice.fuelType, price = currentPrice.price, lastUpdated = currentPrice.lastUpdated, discountedPrice = finalDiscountedPrice)
    }

    //replace the offers values with the values of the Customer Offer
    offers = offers.map { currentOffer ->

        var offer = currentOffer
        if (offer.primaryOffer) {

            offer = FuelOffer(personalisedOffer.code).apply {
                partnerId = personalisedOffer.partner
                startDate = personalisedOffer.startDate
                endDate = personalisedOffer.endDate
                headline = personalisedOffer.title
                summary = personalisedOffer.shortDescription
                description = personalisedOffer.longDescription
                primaryOffer = true
                howToRedeem = FuelRedeem(
                        title = personalisedOffer.redeemInfo.title,
                        description = personalisedOffer.redeemInfo.description,
                        redemptionType = null
                )
                termsAndConditions = FuelTerms(
                        title = personalisedOffer.termsAndConditions.title,
                        description = personalisedOffer.termsAndConditions.description
                )
                offerType = personalisedOffer.type
            }
        }

        offer
    }
}
