/*
 * Gson-mapped model of a featured article block: heading, view-all link and text, offer label, and
 * a list of ArticleContent items.
 */
package com.renrivio.repo.featuredarticle.model

import com.google.gson.annotations.SerializedName

data class FeaturedArticle(
    @SerializedName("heading") val heading: String?,
    @SerializedName("viewAllLink") val viewAllLink: String?,
    @SerializedName("viewAllText") val viewAllText: String?,
    @SerializedName("offerLabel") val offerLabel: String?,
    @SerializedName("list") val list: List<ArticleContent>
)
