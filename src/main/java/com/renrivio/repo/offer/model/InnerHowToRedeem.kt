/*
 * Gson model of the redeem title and description, bound to their JSON keys.
 */
package com.renrivio.repo.offer.model

import com.google.gson.annotations.SerializedName

internal data class InnerHowToRedeem(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String
)
