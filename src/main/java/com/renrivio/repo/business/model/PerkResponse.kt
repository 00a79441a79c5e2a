/*
 * Short perk summary with id, image link, subtitle and title, each defaulting to an empty string.
 */
package com.renrivio.repo.business.model

import com.google.gson.annotations.SerializedName

data class PerkResponse(
    @SerializedName("id") var id: String = "",
    @SerializedName("imageLink") var imageLink: String = "",
    @SerializedName("subtitle") var subtitle: String = "",
    @SerializedName("title") var title: String = "",
)
