/*
 * One dialog button: its title and a ButtonStyle, both read from JSON.
 */
package com.renrivio.repo.appconfig.model

import com.google.gson.annotations.SerializedName

data class DialogButton(
        @SerializedName("title") val title: String,
        @SerializedName("style") val style: ButtonStyle
)
