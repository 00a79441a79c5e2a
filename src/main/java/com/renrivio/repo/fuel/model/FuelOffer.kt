/*
 * Holds one fuel offer as read from JSON, with Gson field names set by the annotations; equality
 * and hashing use only the id.
 */
package com.renrivio.repo.fuel.model

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.offer.model.OfferType
import java.util.Date

data class FuelOffer(
        @SerializedName("id")
        var id: String
) {
    /**
     * Each lateinit field throws if read before it is set, either by deserialisation or by code
     * that builds the offer.
     */
    @SerializedName("partnerId")
    lateinit var partnerId: String

    @SerializedName("isPrimaryOffer")
    var primaryOffer: Boolean = false

    @SerializedName("startDate")
    lateinit var startDate: Date

    @SerializedName("endDate")
    lateinit var endDate: Date

    @SerializedName("headline")
    lateinit var headline: String

    @SerializedName("summary")
    lateinit var summary: String

    @SerializedName("description")
    lateinit var description: String

    @SerializedName("howToRedeem")
    var howToRedeem: FuelRedeem? = null

    @SerializedName("termsAndConditions")
    var termsAndConditions: FuelTerms? = null

    /**
     * Having no annotation, this is read and written under its own field name.
     */
    var offerType: OfferType = OfferType.STANDARD

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is FuelOffer) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
