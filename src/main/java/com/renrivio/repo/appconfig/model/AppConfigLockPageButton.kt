/*
 * Gson maps the JSON keys title and url onto these two strings.
 */
package com.renrivio.repo.appconfig.model

import com.google.gson.annotations.SerializedName

data class AppConfigLockPageButton(
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String
)
