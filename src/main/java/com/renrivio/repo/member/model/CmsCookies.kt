/*
 * Gson model that pairs a base URL with an array of cookie strings.
 */
package com.renrivio.repo.member.model

import com.google.gson.annotations.SerializedName

data class CmsCookies(@SerializedName("baseUrl") val baseUrl: String) {

    @Suppress("ArrayInDataClass")
    @SerializedName("cookies") lateinit var cookies: Array<String>
}
