/*
 * Venue returned by the API and positioned through GeoPoint. Only id is in the constructor, so the
 * data-class equals, hashCode and copy look at id alone. Gson sets every other field after
 * construction.
 */
package com.renrivio.repo.foodanddrink.model

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.common.model.GeoPoint

data class FoodAndDrink constructor(
    @SerializedName("id") val id: String
) : GeoPoint() {

    /**
     * Reading this before it is set throws an exception, so check hasName first.
     */
    @SerializedName("name")
    lateinit var name: String

    /** False for a venue known only by its id (opened from a link) until it is fetched. */
    val hasName get() = this::name.isInitialized

    @SerializedName("image")
    var image: String? = null

    @SerializedName("cuisine")
    var cuisine: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("merchantId")
    var merchantId: String? = null

    @SerializedName("atdwId")
    var atdwId: String? = null

    @SerializedName("ebCategory")
    var ebCategory: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("website")
    var website: String? = null

    @SerializedName("venueId")
    var venueId: String? = null

    @SerializedName("offers")
    var offers: List<Offer> = listOf()
}
