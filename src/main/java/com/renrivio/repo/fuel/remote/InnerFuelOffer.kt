/*
 * Gson model of one offer inside a station, copied into FuelOffer by convertOffers. The JSON
 * "startDate" field lands in starDate. The redeem and terms objects are nullable, and
 * convertOffers keeps them null when they are absent.
 */
package com.renrivio.repo.fuel.remote

import com.google.gson.annotations.SerializedName
import java.util.Date

data class InnerFuelOffer(
    @SerializedName("id")
    val fuelOfferId: String,
    @SerializedName("partnerId")
    val partnerId: String,
    @SerializedName("startDate")
    val starDate: Date,
    @SerializedName("endDate")
    val endDate: Date,
    @SerializedName("headline")
    val headline: String,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("isPrimaryOffer")
    val isPrimaryOffer: Boolean,
    @SerializedName("howToRedeem")
    val howToRedeem: InnerHowToRedeem?,
    @SerializedName("termsAndConditions")
    val termsAndConditions: InnerTermsAndConditions?
)
