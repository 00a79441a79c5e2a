/*
 * Gson-mapped location whose identity is its UFI alone. equals, hashCode and toString use only
 * ufi, so two addresses with the same ufi but different streets are equal. formattedAddress builds
 * the one-line display string from the street parts and the suburb.
 */
package com.renrivio.repo.rsa.model

import com.google.gson.annotations.SerializedName
import com.renrivio.basic.extensions.toTitleCase
import com.renrivio.repo.common.model.Coordinate
import java.util.Date

class Address(
    @SerializedName("UFI") var ufi: String
) {
    @SerializedName("streetNumber")
    lateinit var streetNumber: String

    @SerializedName("streetName")
    lateinit var streetName: String

    @SerializedName("streetType")
    private var streetType = ""

    @SerializedName("suburb")
    lateinit var suburb: String

    @SerializedName("city")
    var city: String? = null

    @SerializedName("coordinate")
    lateinit var coordinate: Coordinate

    @SerializedName("comment")
    private var comment: String? = null

    @SerializedName("locationTimestamp")
    var locationTimestamp: Date = Date()

    /**
     * Reading this before streetNumber, streetName or suburb is set throws.
     */
    val formattedAddress: String get() {
        val sb = StringBuilder()
        // A street number of "0" counts as absent, and non-blank parts join with single spaces.
        // Number "0", name "high", type "st" and suburb "kew" give "high st kew" before
        // toTitleCase, and city and comment are left out.
        val hasStreetNumber = streetNumber != "0" && !streetNumber.isBlank()

        if (hasStreetNumber) {
            sb.append(streetNumber)
        }

        if (streetName.isNotBlank()) {
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(streetName)
        }

        if (streetType.isNotBlank()) {
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(streetType)
        }

        if (suburb.isNotBlank()) {
            if (sb.isNotEmpty()) sb.append(" ")
            sb.append(suburb)
        }

        return sb.toString().toTitleCase()
    }

    fun setStreetType(streetType: String) {
        this.streetType = streetType
    }

    override fun toString(): String {
        return "Address(ufi=$ufi)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false
        if (ufi != other.ufi) return false
        return true
    }

    override fun hashCode(): Int {
        return ufi.hashCode()
    }

}
