/*
 * Gson model of redemption instructions: a heading, text, an action label and the list of
 * InnerRedeemDetails steps.
 */
package com.renrivio.repo.parking.remote

import com.google.gson.annotations.SerializedName

data class InnerHowToRedeem(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("actionName") val actionName: String,
    @SerializedName("details") val details: List<InnerRedeemDetails>,
)
