/*
 * Models a parking location deserialized by Gson, with a geographic position from GeoPoint plus
 * optional pricing, hours, redemption, booking and terms details. Equality and hashing rest only
 * on id, so two instances with the same id match even if every other field differs. The two text
 * helpers turn the price and the distance into localized strings through string resources.
 */
package com.renrivio.repo.parking.model

import android.content.Context
import android.text.SpannableStringBuilder
import com.google.gson.annotations.SerializedName
import com.renrivio.R
import com.renrivio.repo.common.model.GeoPoint
import kotlin.math.ceil

class ParkingLocation(
    @SerializedName("id")
    val id: String
) : GeoPoint() {

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("price")
    var price: Float? = null

    @SerializedName("capacityTitle")
    var capacityTitle: String? = null

    @SerializedName("capacityDesc")
    var capacityDesc: String? = null

    @SerializedName("todayHoursTitle")
    var todayHoursTitle: String? = null

    @SerializedName("todayHoursDesc")
    var todayHoursDesc: String? = null

    @SerializedName("openingHours")
    var openingHours: List<Pair<String, String>>? = null

    @SerializedName("parkingPrices")
    var parkingPrices: List<ParkingPrice>? = null

    @SerializedName("infoHeader")
    var infoHeader: InfoHeader?= null

    @SerializedName("howToRedeem")
    var howToRedeem: ParkingRedeem?= null

    @SerializedName("bookingInfo")
    var bookingInfo: BookingInfo ?= null

    @SerializedName("terms")
    var terms: ParkingTerms?=null

    /**
     * Zero selects walking-time text in getDurationText; any other value is shown as the shuttle
     * figure.
     */
    @SerializedName("shuttleDistance")
    var shuttleDistance: Int = 0

    override fun toString() = "ParkingLocation(id=$id)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingLocation) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Rounds the price to the nearest whole number, so 12.6 becomes 13; a null price yields an
     * empty string.
     */
    fun getPriceText(context: Context): String {
        return price?.let { price ->
            val price = String.format("%s", Math.round(price))
            context.getString(R.string.price_parking, price)
        }.orEmpty()
    }

    fun getDurationText(context: Context, alternate: Boolean): String {
        return if (shuttleDistance == 0) {
            // Walking time estimated at 15 minutes per kilometre
            val duration = ceil(distance / 1000 * 15).toInt()
            SpannableStringBuilder(context.getString(R.string.walk_duration, duration)).toString()
        } else {
            when {
                alternate -> context.getString(R.string.shuttle_duration2, shuttleDistance)
                else -> context.getString(R.string.shuttle_duration, shuttleDistance)
            }
        }
    }
}
