/*
 * Gson wire shape of a featured article response, with mutable fields: the four text fields
 * default to null, while the InnerArticleContent list has no default and must be supplied.
 */
package com.renrivio.repo.featuredarticle.remote

import com.google.gson.annotations.SerializedName

data class FeaturedArticleResponse(@SerializedName("heading") var heading: String? = null,
                                   @SerializedName("viewAllLink") var viewAllLink: String? = null,
                                   @SerializedName("viewAllText") var viewAllText: String? = null,
                                   @SerializedName("offerLabel") var offerLabel: String? = null,
                                   @SerializedName("list") var list: List<InnerArticleContent>)
