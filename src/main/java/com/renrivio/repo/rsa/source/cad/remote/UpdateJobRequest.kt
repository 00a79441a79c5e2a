/*
 * Gson writes the address UFI and street number under the "AddressUFI" and "AddressStreetNumber"
 * keys.
 */
package com.renrivio.repo.rsa.source.cad.remote

import com.google.gson.annotations.SerializedName

data class UpdateJobRequest(
    @SerializedName("AddressUFI")
    private val addressUFI: String,
    @SerializedName("AddressStreetNumber")
    private val addressStreetNumber: String
)
