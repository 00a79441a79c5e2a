/*
 * Holds a latitude and longitude plus an optional timestamp read from the JSON key
 * "locationTimestamp". Every field is private, so an instance is only serialized, compared, hashed
 * or printed.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

class InnerLocation(

    @SerializedName("latitude")
    private val latitude: Double,

    @SerializedName("longitude")
    private val longitude: Double
) {
    /**
     * This is not a constructor parameter, so an instance built directly in code always has null
     * here.
     */
    @SerializedName("locationTimestamp")
    private val timestamp: String? = null

    override fun toString(): String {
        return "InnerLocation(latitude=$latitude, longitude=$longitude, timestamp=$timestamp)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerLocation) return false

        // compareTo counts two NaN values as equal and 0.0 as unequal to -0.0, which keeps equals
        // consistent with Double.hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        return result
    }


}
