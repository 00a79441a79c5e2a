/*
 * Wraps a single phone string read from the JSON key "phone", and equals, hashCode and toString
 * all derive from that one value.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

class InnerContact(
    @SerializedName("phone")
    val phone: String
) {

    override fun toString(): String {
        return "InnerContact(phone=$phone)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerContact) return false

        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        return phone.hashCode()
    }
}
