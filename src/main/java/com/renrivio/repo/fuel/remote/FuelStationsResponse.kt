/*
 * Gson model of the station search response: the station list plus a flag saying some price info
 * is missing.
 */
package com.renrivio.repo.fuel.remote

import com.google.gson.annotations.SerializedName

data class FuelStationsResponse(
    @SerializedName("stations")
    val stations: List<InnerFuelStation>,
    @SerializedName("missingSomePriceInfo")
    val missingSomePriceInfo: Boolean
)
