/*
 * Holds one mutable phone string from JSON, and equals, hashCode and toString use only that value,
 * so assigning phone changes the hash.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

internal class InnerProviderContact(
    @SerializedName("phone")
    var phone: String
) {

    override fun toString(): String {
        return "InnerProviderContact(phone=$phone)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerProviderContact) return false

        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        return phone.hashCode()
    }
}
