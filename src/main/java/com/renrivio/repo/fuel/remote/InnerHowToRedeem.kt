/*
 * Title and description of a redemption step; only redemptionType may be null.
 */
package com.renrivio.repo.fuel.remote

import com.google.gson.annotations.SerializedName

data class InnerHowToRedeem(
        @SerializedName("title") var title: String,
        @SerializedName("description") var description: String,
        @SerializedName("redemptionType") var redemptionType: String?
)
