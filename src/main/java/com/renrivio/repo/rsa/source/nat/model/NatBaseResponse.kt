/*
 * Holds a numeric status code and a body string. body is lateinit, so it must be assigned before
 * equals, hashCode or toString read it, or they throw UninitializedPropertyAccessException.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

internal class NatBaseResponse {
    @SerializedName("statusCode")
    var statusCode: Int = 0

    @SerializedName("body")
    lateinit var body: String

    override fun toString(): String {
        return "NatBaseResponse(statusCode=$statusCode, body=$body)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NatBaseResponse) return false

        if (statusCode != other.statusCode) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        // Int.hashCode returns the value itself, so statusCode 200 with body hash h gives 31*200 +
        // h.
        var result = statusCode.hashCode()
        result = 31 * result + body.hashCode()
        return result
    }
}
