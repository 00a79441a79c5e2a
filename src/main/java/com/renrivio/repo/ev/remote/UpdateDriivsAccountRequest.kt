/*
 * Gson body for updateDriivsAccount. Only the names and mobile are sent, while the account id is
 * passed as a separate argument.
 */
package com.renrivio.repo.ev.remote

import com.google.gson.annotations.SerializedName

data class UpdateDriivsAccountRequest(
    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("lastName")
    val lastName: String,

    @SerializedName("mobile")
    val mobile: String
)
