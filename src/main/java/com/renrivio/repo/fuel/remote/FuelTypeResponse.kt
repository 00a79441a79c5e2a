/*
 * Gson model of one fuel type entry, with its code and display name.
 */
package com.renrivio.repo.fuel.remote

import com.google.gson.annotations.SerializedName

data class FuelTypeResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String
)
