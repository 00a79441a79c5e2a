/*
 * Gson writes breakDownReason as a JSON string array.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

/**
 * The answers sent with a NAT roadside request; the breakdown reason codes.
 */
class InnerTriageAnswers(
    @SerializedName("breakDownReason")
    val breakDownReason: Array<String>
) {
    /**
     * Lists the array elements, such as [A, B], instead of the array's identity hash.
     */
    override fun toString(): String {
        return "InnerTriageAnswers(breakDownReason=${breakDownReason.contentToString()})"
    }
}
