/*
 * Gson model of a location's info header, where only the description is nullable.
 */
package com.renrivio.repo.parking.remote

import com.google.gson.annotations.SerializedName

data class InnerInfoHeader(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("icon") val icon: String,
)
