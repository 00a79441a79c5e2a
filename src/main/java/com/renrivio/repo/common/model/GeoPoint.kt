/*
 * Holds a location read by Gson: a coordinate, an optional address, a distance in meters and an
 * offer flag. formatDistance turns the raw meters into meter or kilometer text. buildDisplayText
 * places that text in front of the address and makes it bold.
 */
package com.renrivio.repo.common.model

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.google.gson.annotations.SerializedName
import com.renrivio.R
import java.math.RoundingMode
import java.text.DecimalFormat

open class GeoPoint {

    /**
     * Reading this before Gson or a caller sets it throws UninitializedPropertyAccessException.
     */
    @SerializedName("coordinate")
    lateinit var coordinate: Coordinate

    @SerializedName("address")
    var address: String? = null

    /**
     * Base distance in meter
     */
    @SerializedName("distance")
    private var distanceMeters: Double = 0.0

    var distance: Double
        set(value) {
            distanceMeters = value
        }
        get() {
            // From 1000 m up, the value rounds to the nearest 100 m, half up. For example, 1249
            // gives round(12.49)=12, which is 1200.0, and 1250 gives 1300.0.
            return if(distanceMeters >= 1000) {
                Math.round(distanceMeters / 100) * 100.0
            } else {
                distanceMeters
            }
        }

    @SerializedName("hasOffer")
    var hasOffer: Boolean = false

    fun buildDisplayText(context: Context): SpannableStringBuilder {
        val distance = formatDistance(context)
        val out = if(address.isNullOrEmpty()) {
            SpannableStringBuilder(distance)
        } else {
            SpannableStringBuilder(context.getString(R.string.address_info, distance, address))
        }
        // Bolds characters 0 to distance.length. With an address, this covers the distance only if
        // the address_info format begins with it.
        out.setSpan(StyleSpan(Typeface.BOLD), 0, distance.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return out
    }

    fun formatDistance(context: Context): String {
        return if (distanceMeters >= 1000) {
            // Formats the raw meters, not the rounded getter, to one km decimal with HALF_UP. So
            // 1250 shows as "1.3", and 2000 shows as "2" because '#' drops trailing zeros.
            val decimal = DecimalFormat("####.#").apply {
                roundingMode = RoundingMode.HALF_UP
            }
            decimal.format(distanceMeters / 1000) + context.getString(R.string.unit_km)
        } else {
            // Whole meters with HALF_UP, so 999.5 shows as "1000" followed by the meter unit.
            DecimalFormat("####").apply {
                roundingMode = RoundingMode.HALF_UP
            }.format(distanceMeters) + context.getString(R.string.unit_meter)
        }
    }
}
