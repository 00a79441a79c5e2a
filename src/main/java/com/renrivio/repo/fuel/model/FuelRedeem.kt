/*
 * Holds the title and description explaining how to redeem an offer, with an optional redemption
 * type.
 */
package com.renrivio.repo.fuel.model

import com.google.gson.annotations.SerializedName

data class FuelRedeem(
        @SerializedName("title")
        val title: String,

        @SerializedName("description")
        val description: String,

        @SerializedName("redemptionType")
        val redemptionType: String?
)
