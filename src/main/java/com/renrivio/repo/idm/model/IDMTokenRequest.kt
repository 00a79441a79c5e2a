/*
 * Request body carrying the client id, the authorization code and the redirect URI under
 * snake_case JSON keys.
 */
package com.renrivio.repo.idm.model

import com.google.gson.annotations.SerializedName

data class IDMTokenRequest(@SerializedName("client_id") val clientId: String, @SerializedName("code") val code: String, @SerializedName("redirect_uri") val redirectUrl: String)
