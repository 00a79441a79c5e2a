/*
 * Optional social-media links for a venue; each is null when the JSON omits it.
 */
package com.renrivio.repo.foodanddrink.model

import com.google.gson.annotations.SerializedName

data class FoodAndDrinkSocial constructor(
    @SerializedName("tripvisor") var tripvisor: String?,
    @SerializedName("facebook") var facebook: String?,
    @SerializedName("instagram") var instagram: String?
)
