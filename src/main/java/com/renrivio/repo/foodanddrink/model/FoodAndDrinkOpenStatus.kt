/*
 * One day's entry in an opening period, listing that day's opening hours as strings.
 */
package com.renrivio.repo.foodanddrink.model

import com.google.gson.annotations.SerializedName

data class FoodAndDrinkOpenStatus constructor(
    @SerializedName("dayOfWeek") var dayOfWeek: String,
    @SerializedName("openingHour") var openingHour: List<String>
)
