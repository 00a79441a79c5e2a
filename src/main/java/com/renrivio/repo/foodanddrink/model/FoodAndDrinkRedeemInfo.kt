/*
 * Redemption details sent with the member number and merchant, venue and offer fields. Only
 * memberNumber is in the constructor, so data-class equality ignores every other field.
 */
package com.renrivio.repo.foodanddrink.model

import com.google.gson.annotations.SerializedName

data class FoodAndDrinkRedeemInfo constructor(
    @SerializedName("memberNumber") private val memberNumber: String?
) {

    @SerializedName("merchantID")
    var merchantId: String? = null

    @SerializedName("merchantName")
    var merchantName: String? = null

    @SerializedName("offerDescription")
    var offerDescription: String? = null

    @SerializedName("venueID")
    var venueId: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("cuisine")
    var cuisine: String? = null

    @SerializedName("platform")
    var platform: String? = null

    @SerializedName("appVersion")
    var appVersion: String? = null

    /**
     * Call this and setDefaultAppVersion before serializing; otherwise platform and appVersion
     * stay null.
     */
    fun setDefaultPlatform() {
        this.platform = "Android"
    }

    fun setDefaultAppVersion() {
        this.appVersion = "8.3.0"
    }
}
