/*
 * Gson-mapped terms of a parking location: title, description, and an action label with its URL.
 */
package com.renrivio.repo.parking.model

import com.google.gson.annotations.SerializedName

data class ParkingTerms(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("actionName")
    val actionName: String,
    @SerializedName("actionUrl")
    val actionUrl: String
)
