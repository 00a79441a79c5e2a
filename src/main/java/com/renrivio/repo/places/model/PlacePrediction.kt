/*
 * Gson-mapped search prediction whose identity is its place id alone. The text fields and
 * coordinate are filled in from JSON but play no part in equality, hashing or the string form.
 */
package com.renrivio.repo.places.model

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.common.model.Coordinate

class PlacePrediction(
    @SerializedName("place_id")
    private val placeId: String,
) {
    @SerializedName("description")
    var description: String? = null

    /**
     * Reading mainText or coordinate before it has been set throws, so the JSON must supply both.
     */
    @SerializedName("mainText")
    lateinit var mainText: String

    @SerializedName("secondaryText")
    var secondaryText: String? = null

    @SerializedName("coordinate")
    lateinit var coordinate: Coordinate

    fun getPlaceId() = placeId

    override fun toString(): String {
        return "PlacePrediction(placeId=$placeId)"
    }

    /**
     * Two predictions with the same placeId are equal even when their text or coordinate differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is PlacePrediction && placeId == other.placeId
    }

    override fun hashCode(): Int {
        return placeId.hashCode()
    }
}
