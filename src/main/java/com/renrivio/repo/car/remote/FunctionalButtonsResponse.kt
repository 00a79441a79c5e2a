/*
 * Gson-parsed group of functional buttons: a heading, a description and the button entries under
 * the key items.
 */
package com.renrivio.repo.car.remote

import com.google.gson.annotations.SerializedName

data class FunctionalButtonsResponse(
    @SerializedName("title") var title: String,
    @SerializedName("description") var description: String,
    @SerializedName("items") var items: List<FunctionalButtonResponse>
)
