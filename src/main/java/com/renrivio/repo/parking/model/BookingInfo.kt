/*
 * Gson-mapped booking action of a parking location: provider, action label and action URL.
 */
package com.renrivio.repo.parking.model

import com.google.gson.annotations.SerializedName

data class BookingInfo(
    @SerializedName("actionUrl")
    val actionUrl: String,
    @SerializedName("actionName")
    val actionName: String,
    @SerializedName("provider")
    val provider: String
)
