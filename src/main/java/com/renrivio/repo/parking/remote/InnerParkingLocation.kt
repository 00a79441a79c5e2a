/*
 * Gson model of one parking location from the API, which ParkingRemoteSource maps to
 * ParkingLocation. Price, details and each nested section are nullable, so any of them may be
 * missing.
 */
package com.renrivio.repo.parking.remote

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys summaryAddress, lat, lng, unstructuredDetails, infoHeaderDetails and booking map
 * to properties with different names.
 */
data class InnerParkingLocation (
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("summaryAddress") val address: String,
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lng") val longitude: Double,
    @SerializedName("price") val price: Float?,
    @SerializedName("unstructuredDetails") val details: List<Map<String, String>>?,
    @SerializedName("hasOffer") val hasOffer: Boolean,
    @SerializedName("infoHeaderDetails") val infoHeader: InnerInfoHeader?,
    @SerializedName("hasShuttle") val hasShuttle: Boolean,
    @SerializedName("shuttleDetails") val shuttleDetails: InnerShuttleDetails?,
    @SerializedName("howToRedeem") val howToRedeem: InnerHowToRedeem?,
    @SerializedName("booking") val bookingInfo: InnerBookingInfo?,
    @SerializedName("terms") val terms: InnerTerms?
)
