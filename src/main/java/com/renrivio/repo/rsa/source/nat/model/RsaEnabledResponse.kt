/*
 * Gson target for the enabled check, turned into RsaEnabled by the remote source.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

data class RsaEnabledResponse(
    @SerializedName(value = "enabled")
    var enabled: Boolean = false,
    @SerializedName(value = "message")
    var message: String
)
