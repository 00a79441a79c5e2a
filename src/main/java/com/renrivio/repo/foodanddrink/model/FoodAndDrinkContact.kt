/*
 * Ways to reach a venue, held as nullable strings; booking defaults to null when not given.
 */
package com.renrivio.repo.foodanddrink.model

import com.google.gson.annotations.SerializedName

data class FoodAndDrinkContact constructor(
    @SerializedName("website") val website: String?,
    @SerializedName("call") val call: String?,
    @SerializedName("booking") val booking: String? = null
)
