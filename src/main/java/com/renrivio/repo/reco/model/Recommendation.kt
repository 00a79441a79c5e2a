/*
 * Immutable recommendation block: a heading, a view-all link and its text, and the tiles in the
 * order the response listed them.
 */
package com.renrivio.repo.reco.model

import com.google.gson.annotations.SerializedName

data class Recommendation(
    @SerializedName("heading")
    val heading: String,

    @SerializedName("viewAllLink")
    val viewAllLink: String,

    @SerializedName("viewAllText")
    val viewAllText: String,

    @SerializedName("list")
    val list:List<Content>
)
