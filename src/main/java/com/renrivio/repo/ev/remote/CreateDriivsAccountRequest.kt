/*
 * Gson body for creating a charging account, with each field written under a JSON key of its own
 * name.
 */
package com.renrivio.repo.ev.remote

import com.google.gson.annotations.SerializedName

/**
 * Because zoneId has a default, a caller that omits it must pass email by name.
 */
data class CreateDriivsAccountRequest(
    @SerializedName("memberNumber")
    val memberNumber: String, // "AAA123456X",
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("zoneId")
    val zoneId: String = "Australia/Melbourne", // "Australia/Melbourne"
    @SerializedName("email")
    val email: String
)
