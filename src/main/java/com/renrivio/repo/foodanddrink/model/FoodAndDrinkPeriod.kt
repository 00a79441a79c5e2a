/*
 * Opening period with an optional date and a list of open statuses, one per day.
 */
package com.renrivio.repo.foodanddrink.model

import com.google.gson.annotations.SerializedName

data class FoodAndDrinkPeriod constructor(
    @SerializedName("openingDate") var openingDate: String?,
    @SerializedName("openStatus") var openStatus: List<FoodAndDrinkOpenStatus>
)
