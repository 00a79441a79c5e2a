/*
 * Extension functions that turn nullable lists of raw offer and price responses into new
 * ArrayLists of model objects. A null receiver yields an empty list, so callers never get null.
 */
package com.renrivio.repo.fuel.remote

import com.renrivio.repo.fuel.model.FuelOffer
import com.renrivio.repo.fuel.model.FuelPrice
import com.renrivio.repo.fuel.model.FuelRedeem
import com.renrivio.repo.fuel.model.FuelTerms
import com.renrivio.repo.fuel.model.FuelType

fun List<InnerFuelOffer>?.convertOffers(): ArrayList<FuelOffer>{
    val list = ArrayList<FuelOffer>()
    this?.forEach{
        val offer = FuelOffer(it.fuelOfferId)
        offer.partnerId = it.partnerId
        offer.primaryOffer = it.isPrimaryOffer
        offer.startDate = it.starDate
        offer.endDate = it.endDate
        offer.headline = it.headline
        offer.summary = it.summary
        offer.description = it.description
        // The nested redeem and terms objects are copied field by field only when present;
        // otherwise they stay null.
        offer.howToRedeem = if(it.howToRedeem != null)
            FuelRedeem(it.howToRedeem.title, it.howToRedeem.description, it.howToRedeem.redemptionType) else null
        offer.termsAndConditions = if(it.termsAndConditions != null)
            FuelTerms(it.termsAndConditions.title, it.termsAndConditions.description) else null
        list.add(offer)
    }
    return list
}

fun List<InnerFuelPrice>?.convertPrices(): ArrayList<FuelPrice>{
    val list = ArrayList<FuelPrice>()
    this?.forEach {
        // Only the fuel type code is known here, so the FuelType is built with an empty name.
        list.add(FuelPrice(FuelType(it.fuelTypeCode, ""), it.price, it.lastUpdated, it.discountedPrice))
    }
    return list
}
