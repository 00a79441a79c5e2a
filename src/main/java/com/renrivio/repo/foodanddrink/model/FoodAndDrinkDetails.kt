/*
 * Full venue record keyed by id, which alone drives data-class equality. Name, contact, social
 * links, opening times, facilities, images and offers are nullable and filled by Gson, so callers
 * must handle any of them being absent.
 */
package com.renrivio.repo.foodanddrink.model

import com.google.gson.annotations.SerializedName
import com.renrivio.repo.common.model.GeoPoint

data class FoodAndDrinkDetails constructor(
    @SerializedName("id") var id: String
) : GeoPoint() {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("cuisine")
    var cuisine: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("contact")
    var contact: FoodAndDrinkContact? = null

    @SerializedName("social")
    var social: FoodAndDrinkSocial? = null

    @SerializedName("openingTime")
    var openingTime: FoodAndDrinkOpeningTime? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("facilities")
    var facilities: List<String>? = null

    @SerializedName("images")
    var images: List<String>? = null

    @SerializedName("offers")
    var offers: List<Offer>? = null
}
