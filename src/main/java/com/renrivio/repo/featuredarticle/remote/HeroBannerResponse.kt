/*
 * Gson-mapped banner response. The mapper reads only the first element of list as the banner
 * content.
 */
package com.renrivio.repo.featuredarticle.remote

import com.google.gson.annotations.SerializedName

data class HeroBannerResponse(
    @SerializedName("heading") val heading: String?,
    @SerializedName("viewAllLink") val viewAllLink: String?,
    @SerializedName("viewAllText") val viewAllText: String?,
    @SerializedName("offerLabel") val offerLabel: String?,
    @SerializedName("list") val list: List<InnerArticleContent>
)
