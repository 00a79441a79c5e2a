/*
 * Gson model of the terms title and description, bound to their JSON keys.
 */
package com.renrivio.repo.offer.model

import com.google.gson.annotations.SerializedName

internal data class InnerTerms(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String
)
