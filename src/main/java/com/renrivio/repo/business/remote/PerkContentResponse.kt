/*
 * Wire form of one perk content section, with empty-string constructor defaults.
 */
package com.renrivio.repo.business.remote

import com.google.gson.annotations.SerializedName

data class PerkContentResponse(
    @SerializedName("title") var title: String = "",
    @SerializedName("content") var content: String = ""
)
