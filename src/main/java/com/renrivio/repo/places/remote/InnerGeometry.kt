/*
 * Gson-mapped wrapper around a place's location, with equality, hash and string form all delegated
 * to that location.
 */
package com.renrivio.repo.places.remote

import com.google.gson.annotations.SerializedName

internal class InnerGeometry {
    @SerializedName("location")
    lateinit var location: InnerPlaceLocationDetails

    override fun equals(other: Any?): Boolean {
        return other is InnerGeometry
                && location == other.location
    }

    override fun hashCode(): Int {
        return location.hashCode()
    }

    override fun toString(): String {
        return "InnerGeometry(location=$location)"
    }
}
