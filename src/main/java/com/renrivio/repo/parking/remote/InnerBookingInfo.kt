/*
 * Gson model of a location's booking link, holding the action's URL, its label and its provider.
 */
package com.renrivio.repo.parking.remote

import com.google.gson.annotations.SerializedName

data class InnerBookingInfo(
    @SerializedName("actionUrl") val actionUrl: String,
    @SerializedName("actionName") val actionName: String,
    @SerializedName("provider") val provider: String,
)
