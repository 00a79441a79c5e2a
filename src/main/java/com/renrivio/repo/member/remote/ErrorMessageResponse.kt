/*
 * Gson target for an error body, exposing its errorMessage string as errorInfo.
 */
package com.renrivio.repo.member.remote

import com.google.gson.annotations.SerializedName

class ErrorMessageResponse {
    @SerializedName("errorMessage")
    lateinit var errorInfo: String
}
