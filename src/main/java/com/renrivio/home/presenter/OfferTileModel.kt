/*
 * Holds one offer tile's fields and builds its expiry text once at construction with a shared
 * US-English "d MMMM yyyy" pattern: no leading zero on the day, full month name.
 */
package com.renrivio.home.presenter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class OfferTileModel(
    val code: String,
    val title: String,
    val description: String,
    val expirationDate: Date,
    val imageLink: String
) {

    val expiryLabel: String = "Expires ${dateFormat.format(expirationDate)}"

    companion object {val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.US)}
}
