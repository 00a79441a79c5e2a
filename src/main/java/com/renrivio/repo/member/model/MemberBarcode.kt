/*
 * Gson model of a member barcode: number, content, loyalty text and card colour, where the colour
 * is a packed ColorInt that is 0 until set.
 */
package com.renrivio.repo.member.model

import androidx.annotation.ColorInt
import com.google.gson.annotations.SerializedName

data class MemberBarcode(@SerializedName("number") val number: String) {
    @SerializedName("content") lateinit var content: String
    @SerializedName("cardColor") @ColorInt var cardColor: Int = 0
    @SerializedName("memberLoyalty") lateinit var memberLoyalty: String
}
