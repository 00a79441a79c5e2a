/*
 * Title and description pair that Gson maps from the matching JSON keys.
 */
package com.renrivio.repo.fuel.remote

import com.google.gson.annotations.SerializedName

data class InnerTermsAndConditions(
        @SerializedName("title") var title: String,
        @SerializedName("description") var description: String
)
