/*
 * Holds one perk's full detail: image, titles, a call-to-action label and link, and titled content
 * sections. Gson maps JSON keys to fields through the serialized names.
 */
package com.renrivio.repo.business.model

import com.google.gson.annotations.SerializedName

data class Perk(
    @SerializedName("id") var id: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("extendedSubtitle") val extendedSubtitle: String,
    @SerializedName("linkTitle") val callToActionLabel: String,
    @SerializedName("link") val callToActionLink: String,
    @SerializedName("contents") val contents: List<PerkContent>
) {
    /**
     * No-argument constructor with null id and image, empty strings and an empty content list.
     */
    constructor(): this(null, null, "", "", "", "", "", listOf())
}
