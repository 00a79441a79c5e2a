/*
 * Gson-parsed reply whose code field getAuthorizationCode returns as its result.
 */
package com.renrivio.repo.ev.remote

import com.google.gson.annotations.SerializedName

data class AuthorizationCodeResponse(

    @SerializedName("code")
    var code: String

)
