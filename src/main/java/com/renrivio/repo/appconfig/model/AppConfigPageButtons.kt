/*
 * Title and URL pairs for a standard join button and an EV join button, read from JSON by their
 * Gson field names.
 */
package com.renrivio.repo.appconfig.model

import com.google.gson.annotations.SerializedName

data class AppConfigPageButtons(
        @SerializedName("joinTitle") val joinTitle: String,
        @SerializedName("joinUrl") val joinUrl: String,
        @SerializedName("joinEvTitle") val joinEvTitle: String,
        @SerializedName("joinEvUrl") val joinEvUrl: String
)
