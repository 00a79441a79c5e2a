/*
 * Gson model of a location's terms: a heading, text, and an action label with its URL.
 */
package com.renrivio.repo.parking.remote

import com.google.gson.annotations.SerializedName

data class InnerTerms(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("actionName") val actionName: String,
    @SerializedName("actionUrl") val actionUrl: String,
)
