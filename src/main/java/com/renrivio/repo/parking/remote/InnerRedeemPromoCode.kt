/*
 * Gson model of a promo code, given as a name paired with its value.
 */
package com.renrivio.repo.parking.remote

import com.google.gson.annotations.SerializedName

data class InnerRedeemPromoCode(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String,
)
