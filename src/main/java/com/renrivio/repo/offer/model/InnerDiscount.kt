/*
 * Gson model of a discount, with each field bound to its JSON key.
 */
package com.renrivio.repo.offer.model

import com.google.gson.annotations.SerializedName

internal data class InnerDiscount(

        @SerializedName("amount") val amount: Float,
        @SerializedName("fuelTypes") val fuelTypes: List<String>

)
