/*
 * One titled content section of a perk, with Gson-mapped field names.
 */
package com.renrivio.repo.business.model

import com.google.gson.annotations.SerializedName

data class PerkContent(
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String
)
