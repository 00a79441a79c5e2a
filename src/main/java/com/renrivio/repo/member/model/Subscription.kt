/*
 * Gson model of one subscription, optionally tied to a Vehicle.
 */
package com.renrivio.repo.member.model

import com.google.gson.annotations.SerializedName

data class Subscription(@SerializedName("number") val number: String) {
    @SerializedName("status") lateinit var status: String
    @SerializedName("isRSA") var isRSA: Boolean = false
    @SerializedName("vehicle") var vehicle: Vehicle? = null
    @SerializedName("productCode") lateinit var productCode: String
    @SerializedName("productName") lateinit var productName: String

    /**
     * True only when isRSA holds, productCode is F2G and productName is Free2go, with both
     * compared ignoring case. Reading it before productCode or productName is set throws.
     */
    val isFree2go: Boolean
        get() = isRSA && "F2G".equals(productCode, ignoreCase = true) && "Free2go".equals(productName, ignoreCase = true)
}
