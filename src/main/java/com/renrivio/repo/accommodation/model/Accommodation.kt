/*
 * Holds an accommodation's name and link on top of GeoPoint's location data; toString, equality
 * and hashing all use the serialized id alone.
 */
package com.renrivio.repo.accommodation.model

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.common.model.GeoPoint

class Accommodation : GeoPoint() {
    @SerializedName("id")
    private val accommodationId: String = ""

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("link")
    lateinit var link: String

    override fun toString(): String = "Accommodation(id=$accommodationId)"

    /**
     * Equal ids make two objects equal whatever their name, link or location, which keeps this
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Accommodation) return false
        if (accommodationId != other.accommodationId) return false
        return true
    }

    override fun hashCode(): Int = accommodationId.hashCode()
}
