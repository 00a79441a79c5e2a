/*
 * Price band of an attraction, made of the free flag and optional lower and upper prices. Each
 * price is null when its JSON key is missing.
 */
package com.renrivio.repo.attraction.model

import com.google.gson.annotations.SerializedName

data class AttractionRates(
    @SerializedName("free")
    var isFree: Boolean,
    @SerializedName("from")
    var priceFrom: Float?,
    @SerializedName("to")
    var priceTo: Float?
) {
    override fun toString(): String {
        return "AttractionRates(free=$isFree, priceFrom=$priceFrom, priceTo=$priceTo)"
    }
}
