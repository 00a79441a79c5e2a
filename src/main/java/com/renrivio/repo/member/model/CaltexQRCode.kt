/*
 * Gson model of a QR code keyed by id, with lateinit memberId and qrCode fields.
 */
package com.renrivio.repo.member.model

import com.google.gson.annotations.SerializedName

data class CaltexQRCode(@SerializedName("id") val id: String) {
    @SerializedName("memberId") lateinit var memberId: String
    @SerializedName("qrCode") lateinit var qrCode: String

}
