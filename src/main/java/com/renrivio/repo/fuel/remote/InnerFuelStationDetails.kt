/*
 * Holds one fuel station as Gson maps it from JSON, each field bound by SerializedName to its key;
 * features, offers and prices are nullable lists, so a missing key leaves them null.
 */
package com.renrivio.repo.fuel.remote

import com.google.gson.annotations.SerializedName

data class InnerFuelStationDetails(
        @SerializedName("code") var code: String,
        @SerializedName("brand") var brand: String,
        @SerializedName("name") var name: String,
        @SerializedName("address") var address: String,
        @SerializedName("location") var location: InnerFuelLocation,
        @SerializedName("provider") var provider: String,
        @SerializedName("locationFeatures") var locationFeatures: List<String>?,
        @SerializedName("offers") var offers: List<InnerFuelOffer>?,
        @SerializedName("prices") var prices: List<InnerFuelPrice>?
)
