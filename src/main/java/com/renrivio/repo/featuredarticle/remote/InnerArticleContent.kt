/*
 * One raw banner list entry as parsed by Gson. Its pageLink is later wrapped as a WebUrl
 * navigation target.
 */
package com.renrivio.repo.featuredarticle.remote

import com.google.gson.annotations.SerializedName

data class InnerArticleContent(
    @SerializedName("title") val title: String?,
    @SerializedName("imageLink") val imageLink: String,
    @SerializedName("pageLink") val pageLink: String,
    @SerializedName("tagText") val tagText: String
)
