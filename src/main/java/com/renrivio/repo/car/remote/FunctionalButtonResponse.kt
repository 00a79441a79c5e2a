/*
 * Gson fills this from JSON, mapping imageLink and pageLink onto imageUrl and pageUrl.
 */
package com.renrivio.repo.car.remote

import com.google.gson.annotations.SerializedName

data class FunctionalButtonResponse(
    @SerializedName("title") var title: String,
    @SerializedName("imageLink") var imageUrl: String,
    @SerializedName("pageLink") var pageUrl: String
)
