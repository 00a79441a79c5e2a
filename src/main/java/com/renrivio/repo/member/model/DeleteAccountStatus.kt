/*
 * Gson model of a delete-account result, where only title and message are readable outside the
 * class.
 */
package com.renrivio.repo.member.model

import com.google.gson.annotations.SerializedName

data class DeleteAccountStatus(
    @SerializedName("code") private val code: String,
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String
)
