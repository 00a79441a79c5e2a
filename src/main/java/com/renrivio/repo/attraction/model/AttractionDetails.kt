/*
 * Holds the full detail record for one attraction as Gson reads it. Every field but id is
 * nullable, so a JSON key that is absent leaves its field null. The name, image and id fields are
 * private, so outside code reads only the description, images, facilities, contact, rates and
 * product types.
 */
package com.renrivio.repo.attraction.model

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.common.model.GeoPoint

class AttractionDetails : GeoPoint() {
    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("images")
    var images: List<String>? = null

    @SerializedName("image")
    private var image: String? = null

    @SerializedName("facilities")
    var facilities: List<String>? = null

    @SerializedName("contact")
    var contact: AttractionContact? = null

    @SerializedName("rates")
    var rates: AttractionRates? = null

    @SerializedName("productTypes")
    var productTypes: List<String>? = null

    override fun toString(): String {
        return "AttractionDetails(id=$id)"
    }

    /**
     * Equality and hash use only id, and because id is lateinit, calling either before Gson fills
     * it throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttractionDetails) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
