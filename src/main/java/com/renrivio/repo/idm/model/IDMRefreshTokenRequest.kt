/*
 * Request body that pairs a client id with a refresh token, using snake_case keys.
 */
package com.renrivio.repo.idm.model

import com.google.gson.annotations.SerializedName

data class IDMRefreshTokenRequest(@SerializedName("client_id") val clientId: String, @SerializedName("refresh_token") val refreshToken: String)
