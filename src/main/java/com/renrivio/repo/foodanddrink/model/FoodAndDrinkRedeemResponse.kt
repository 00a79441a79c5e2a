/*
 * Server reply to a redemption, giving its uuid, type and code.
 */
package com.renrivio.repo.foodanddrink.model

import com.google.gson.annotations.SerializedName

data class FoodAndDrinkRedeemResponse constructor(
    @SerializedName("uuid") var uuid: String,
    @SerializedName("type") var type: String,
    @SerializedName("code") var code: String
)
