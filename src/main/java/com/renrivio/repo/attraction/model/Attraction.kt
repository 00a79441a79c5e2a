/*
 * Holds one attraction as Gson fills it from JSON, with coordinate, address and offer fields
 * coming from GeoPoint. Identity rests on id alone, so two instances with different names still
 * match in sets and maps.
 */
package com.renrivio.repo.attraction.model

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.common.model.GeoPoint

class Attraction(
    @SerializedName("id")
    val id: String
) : GeoPoint() {
    /**
     * These are lateinit, so reading one before Gson or toAttraction sets it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("name")
    lateinit var name: String

    @SerializedName("image")
    lateinit var image: String

    @SerializedName("link")
    lateinit var link: String

    override fun toString(): String {
        return "Attraction(id=$id)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attraction) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
