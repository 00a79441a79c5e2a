/*
 * Holds the volunteer and opportunities URLs, each read from the JSON key of the same name.
 */
package com.renrivio.repo.appconfig.model

import com.google.gson.annotations.SerializedName

data class GetInvolvedUrl(
        @SerializedName("volunteerUrl") val volunteerUrl: String,
        @SerializedName("opportunitiesUrl") val opportunitiesUrl: String
)
