/*
 * Carries a result, its description and a last-checked string read from JSON. All three are
 * private, so outside code can only compare, hash or print an instance.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

internal class InnerHealthCheck(

    @SerializedName("result")
    private var result: String,

    @SerializedName("resultDescription")
    private var resultDescription: String,

    @SerializedName("lastChecked")
    private var lastChecked: String
) {
    /**
     * Combines the three fields in declaration order, multiplying by 31 at each step. result1 is
     * the local accumulator, kept distinct from the result field.
     */
    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + resultDescription.hashCode()
        result1 = 31 * result1 + lastChecked.hashCode()
        return result1
    }

    override fun toString(): String {
        return "InnerHealthCheck(result=$result, resultDescription=$resultDescription, lastChecked=$lastChecked)"
    }

    /**
     * Equality needs all three strings to match, the same fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerHealthCheck) return false

        if (result != other.result) return false
        if (resultDescription != other.resultDescription) return false
        if (lastChecked != other.lastChecked) return false

        return true
    }


}
