/*
 * Gson model of one redemption step: a title, a description and the promo code it shows.
 */
package com.renrivio.repo.parking.remote

import com.google.gson.annotations.SerializedName

data class InnerRedeemDetails(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("promoCode") val promoCode: InnerRedeemPromoCode,
)
