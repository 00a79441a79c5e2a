/*
 * Mutable Gson mapping of one tile in the response JSON; toRecommendation copies each field into
 * the immutable Content.
 */
package com.renrivio.repo.reco.remote

import com.google.gson.annotations.SerializedName

data class InnerContent(
    @SerializedName("title") var title: String,
    @SerializedName("imageLink") var imageLink: String,
    @SerializedName("pageLink") var pageLink: String,
    @SerializedName("tagText") var tagText: String,
    @SerializedName("isHeroTile") var isHeroTile: Boolean

)
