/*
 * Payload for a redeem request. Every field is private, so only Gson reads them, through
 * reflection, when the body is serialized.
 */
package com.renrivio.repo.foodanddrink.model

import com.google.gson.annotations.SerializedName

data class FoodAndDrinkRedeemRequestBody constructor(
    @SerializedName("contactId") private val contactId: String,
    @SerializedName("offerUuid") private val offerUuid: String,
    @SerializedName("venueUuid") private val venueUuid: String,
    @SerializedName("timestamp") private val timestamp: String
)
