/*
 * Converts an InnerFoodAndDrink response object into a FoodAndDrink model, copying its fields one
 * by one and turning its location and offer list into model types.
 */
package com.renrivio.repo.foodanddrink.remote

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.foodanddrink.model.Offer

fun InnerFoodAndDrink.toFoodAndDrink() = FoodAndDrink(foodAndDrinkId)
    .also {
        it.name = foodAndDrinkName
        it.address = address
        it.coordinate = Coordinate(location.latitude, location.longitude)
        it.image = image
        it.hasOffer = hasOffer
        it.merchantId = merchantId
        it.atdwId = atdwId
        it.ebCategory = ebCategory
        it.description = description
        it.cuisine = cuisine
        it.phone = phone
        it.website = website
        it.venueId = venueId
        // Gaps in each offer are filled with defaults: a null isRedeemable becomes true, a null
        // redemptionRule becomes "unknown", and a null redemptionsAvailable becomes 0.
        // redeemableAt is not carried into Offer.
        it.offers = offers.map { offer ->
            Offer(
                offer.uuid, offer.description,
                offer.isRedeemable ?: true,
                offer.title,
                offer.subtitle,
                offer.redemptionRule ?: "unknown",
                offer.redemptionsAvailable ?: 0
            )
        }
    }
