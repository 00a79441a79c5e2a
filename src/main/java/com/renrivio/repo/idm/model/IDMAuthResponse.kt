/*
 * Tokens returned by an auth call; Gson maps the snake_case JSON keys onto these camelCase fields.
 */
package com.renrivio.repo.idm.model

import com.google.gson.annotations.SerializedName

data class IDMAuthResponse(
        @SerializedName("id_token") var idToken: String,
        @SerializedName("access_token") var accessToken: String,
        @SerializedName("refresh_token") var refreshToken: String
)
