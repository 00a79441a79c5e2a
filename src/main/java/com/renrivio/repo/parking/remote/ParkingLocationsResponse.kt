/*
 * Gson envelope for the locations call, whose result holds a nullable location list and a nullable
 * error list.
 */
package com.renrivio.repo.parking.remote

import com.google.gson.annotations.SerializedName

data class ParkingLocationsResponse (
    @SerializedName("result") val result: Result
) {
    data class Result (
        @SerializedName("parkingLocations") val parkingLocations: List<InnerParkingLocation>?,
        @SerializedName("errors") val errors: List<String>?
    )
}
