/*
 * Gson model of one station in search results. FuelRemoteSource copies each one into a
 * FuelStation, and the nullable offers and prices lists become empty lists through the converters,
 * while locationFeatures is copied as it is.
 */
package com.renrivio.repo.fuel.remote

import com.google.gson.annotations.SerializedName

data class InnerFuelStation(
    @SerializedName("brand")
    val brand: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("location")
    val location: InnerFuelLocation,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("locationFeatures")
    val locationFeatures: List<String>?,
    @SerializedName("offers")
    val offers: List<InnerFuelOffer>?,
    @SerializedName("prices")
    val prices: List<InnerFuelPrice>?,
    @SerializedName("hasOffer")
    val hasOffer: Boolean
)
