/*
 * Gson model of the offer body as received, with every field tied to a JSON key by its serialized
 * name. The type stays a plain string here, and discounts arrive as a list of nested discount
 * models. The start and end dates are java.util.Date values, so their text must match the date
 * format the Gson instance parses.
 */
package com.renrivio.repo.offer.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal data class InnerOffer(
        @SerializedName("code") val code: String,
        @SerializedName("type") val type: String,
        @SerializedName("thumbnail") val thumbnail: String,
        @SerializedName("title") val title: String,
        @SerializedName("shortDescription") val shortDescription: String,
        @SerializedName("longDescription") val longDescription: String,
        @SerializedName("startDate") val startDate: Date,
        @SerializedName("endDate") val endDate: Date,
        @SerializedName("partner") val partner: String,
        @SerializedName("discounts") val discounts: List<InnerDiscount>
)
