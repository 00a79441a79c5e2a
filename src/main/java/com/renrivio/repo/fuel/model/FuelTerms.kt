/*
 * Holds the title and description of an offer's terms and conditions.
 */
package com.renrivio.repo.fuel.model

import com.google.gson.annotations.SerializedName

data class FuelTerms(
        @SerializedName("title")
        var title: String,

        @SerializedName("description")
        var description: String
)
