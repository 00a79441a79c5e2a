/*
 * Gson-mapped on/off flag with a message; DEFAULT means enabled with an empty message.
 */
package com.renrivio.repo.rsa.model

import com.google.gson.annotations.SerializedName

data class RsaEnabled(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("message") val message: String
) {
  companion object {
    val DEFAULT = RsaEnabled(enabled = true, message = "")
  }
}
