/*
 * Gson model of the station-details response, which wraps a single station under "station".
 */
package com.renrivio.repo.fuel.remote

import com.google.gson.annotations.SerializedName

data class FuelStationDetailsResponse(
    @SerializedName("station")
    val station: InnerFuelStationDetails
)
