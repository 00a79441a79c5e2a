/*
 * Request body for the gateway cancel call, serialized by Gson under these JSON keys.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

data class NatRsaCancelRequest(
    @SerializedName("assistanceId")
    val assistanceId: String,
    @SerializedName("provider")
    val provider: InnerProvider
)
