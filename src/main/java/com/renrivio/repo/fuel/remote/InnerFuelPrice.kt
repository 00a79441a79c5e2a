/*
 * Gson model of one price entry; "fuelType" carries only a type code, and discountedPrice may be
 * absent.
 */
package com.renrivio.repo.fuel.remote

import com.google.gson.annotations.SerializedName
import java.util.Date

data class InnerFuelPrice(
    @SerializedName("fuelType")
    val fuelTypeCode: String,
    @SerializedName("price")
    val price: Float,
    @SerializedName("lastUpdated")
    val lastUpdated: Date,
    @SerializedName("discountedPrice")
    val discountedPrice: Float?
)
