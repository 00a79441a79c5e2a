/*
 * Gson-mapped instructions for redeeming parking: a heading, a description and an action label,
 * with optional detail entries that may each carry a named promo code value.
 */
package com.renrivio.repo.parking.model

import com.google.gson.annotations.SerializedName

data class ParkingRedeem(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("actionName")
    val actionName: String
){
    /**
     * Stays null when the payload has no details list.
     */
    @SerializedName("details")
    var details: List<Details> ?= null

    data class Details (
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("promoCode")
        val promoCode: PromoCode?
    )

    data class PromoCode(
        @SerializedName("name")
        val name: String,
        @SerializedName("value")
        val value: String)
}
