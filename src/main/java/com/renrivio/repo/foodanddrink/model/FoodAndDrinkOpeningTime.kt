/*
 * Opening-hours block made of an optional header, a required disclaimer and the periods it covers.
 */
package com.renrivio.repo.foodanddrink.model

import com.google.gson.annotations.SerializedName

data class FoodAndDrinkOpeningTime constructor(
    @SerializedName("header") var header: String?,
    @SerializedName("disclaimer") var disclaimer: String,
    @SerializedName("periods") var periods: List<FoodAndDrinkPeriod>
)
