/*
 * Immutable tile in a recommendation, built by toRecommendation from the network tile with every
 * field copied unchanged.
 */
package com.renrivio.repo.reco.model

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("title")
    val title: String,

    @SerializedName("imageLink")
    val imageLink: String,

    @SerializedName("pageLink")
    val pageLink: String,

    @SerializedName("tagText")
    val tagText: String,

    @SerializedName("isHeroTile")
    val isHeroTile: Boolean
)
