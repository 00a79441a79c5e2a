/*
 * Mutable Gson mapping of the recommendation JSON body, which toRecommendation turns into the
 * immutable Recommendation.
 */
package com.renrivio.repo.reco.remote

import com.google.gson.annotations.SerializedName

data class RecoResponse(
    @SerializedName("heading")
    var heading: String,

    @SerializedName("viewAllLink")
    var viewAllLink: String,

    @SerializedName("viewAllText")
    var viewAllText: String,

    @SerializedName("list")
    var list: List<InnerContent>
)
