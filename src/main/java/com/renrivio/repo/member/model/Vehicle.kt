/*
 * Gson model of a vehicle whose fields are nullable strings, with nested code/name pair types.
 */
package com.renrivio.repo.member.model

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import com.renrivio.basic.extensions.capitalizeFirst

@Suppress("SpellCheckingInspection")
data class Vehicle(@SerializedName("regoNumber") val regoNumber: String?) {
    data class Make(val code: String, val name: String)
    data class RegoState(val code: String, val name: String)
    data class Model(val code: String, val name: String)
    data class Year(val code: String, val name: String)
    data class Colour(val code: String, val name: String)

    @SerializedName("regoState") var regoState: String? = null
    @SerializedName("color") var color: String? = null
    @SerializedName("make") var make: String? = null
    @SerializedName("model") var model: String? = null
    @SerializedName("year") var year: String? = null

    /**
     * Joins regoNumber, make and model, running make and model through capitalizeFirst. Null or
     * blank parts are dropped, and the rest are separated by single spaces. regoState, color and
     * year are never included. Example: a null regoNumber with make and model set yields just
     * those two values.
     */
    @get:SuppressLint("DefaultLocale")
    @OptIn(ExperimentalStdlibApi::class)
    val displayName: String get() = listOf(
            regoNumber,
            make?.capitalizeFirst(),
            model?.capitalizeFirst())
        .filter{it?.isNotBlank() == true}
        .joinToString(" ")
        .trim()
}
