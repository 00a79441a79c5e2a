/*
 * Gson-mapped address component holding a long name, a short name and its type tags.
 * InnerResultComponents uses these tags to pick out route, street number and locality.
 */
package com.renrivio.repo.places.remote

import com.google.gson.annotations.SerializedName

internal class InnerAddressComponent {
    @SerializedName("long_name")
    lateinit var longName: String

    @SerializedName("short_name")
    private lateinit var shortName: String

    @SerializedName("types")
    lateinit var types: Array<String>

    override fun equals(other: Any?): Boolean {
        return other is InnerAddressComponent
                && longName == other.longName
                && shortName == other.shortName
                && types == other.types
    }

    override fun hashCode(): Int {
        var result = longName.hashCode()
        result = 31 * result + shortName.hashCode()
        // The array is hashed by content, so the hash follows its elements rather than the array
        // reference.
        result = 31 * result + types.contentHashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the type tags themselves instead of the array reference.
        return "InnerAddressComponent(longName=$longName, shortName=$shortName, types=${types.contentToString()})"
    }
}
