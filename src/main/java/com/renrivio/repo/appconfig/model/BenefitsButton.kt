/*
 * One benefit button with an id, a title and a url, each read from the matching JSON key.
 */
package com.renrivio.repo.appconfig.model

import com.google.gson.annotations.SerializedName

data class BenefitsButton(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String
)
