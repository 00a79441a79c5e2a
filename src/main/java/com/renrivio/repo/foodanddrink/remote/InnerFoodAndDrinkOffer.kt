/*
 * Gson target for one offer in the venue response. Four fields are nullable so the JSON may omit
 * them, and toFoodAndDrink fills in defaults when it builds the model Offer.
 */
package com.renrivio.repo.foodanddrink.remote

import com.google.gson.annotations.SerializedName

data class InnerFoodAndDrinkOffer(
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("isRedeemable")
    var isRedeemable: Boolean?,
    @SerializedName("title")
    var title: String,
    @SerializedName("subtitle")
    var subtitle: String,
    @SerializedName("redemptionRule")
    var redemptionRule: String?,
    @SerializedName("redeemableAt")
    var redeemableAt: String?,
    @SerializedName("redemptionsAvailable")
    var redemptionsAvailable: Int?
)
