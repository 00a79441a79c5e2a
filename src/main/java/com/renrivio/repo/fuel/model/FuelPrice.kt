/*
 * Holds one fuel price with an optional discount, and formats both the price to show and the full
 * price struck through.
 */
package com.renrivio.repo.fuel.model

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import com.google.gson.annotations.SerializedName
import com.renrivio.R
import java.util.Date

data class FuelPrice(@SerializedName("fuelType")
                     val fuelType: FuelType,
                     @SerializedName("price")
                     val price: Float,
                     @SerializedName("lastUpdated")
                     val lastUpdated: Date,
                     @SerializedName("discountedPrice")
                     val discountedPrice: Float?) {

  /**
   * A price of 150.0 with a discounted price of 146.0 gives 146.0; with no discount it gives
   * 150.0.
   */
  val effectivePrice: Float
    get() = discountedPrice ?: price

  fun formatPrice(context: Context): String {
    // Rounds to one decimal with the default locale, so 146.04 becomes 146.0, or 146,0 where a
    // comma is the decimal mark.
    val value = String.format("%.1f", effectivePrice)
    return context.getString(R.string.price_fuel, value)
  }

  fun formatStrikethroughPrice(context: Context): SpannableStringBuilder {
    val value = String.format("%.1f", price)
    val price = context.getString(R.string.price_fuel, value)
    val format = SpannableStringBuilder(price)
    format.setSpan(StrikethroughSpan(), 0, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return format
  }
}
