/*
 * Carries a provider name, description and InnerProviderContact. Only contact is public, so
 * callers can reach the phone, while name and description show only through toString, equals and
 * hashCode.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

internal class NatProviderErrorResponse(
    @SerializedName("name")
    private var name: String,

    @SerializedName("description")
    private var description: String,

    @SerializedName("contact")
    var contact: InnerProviderContact
) {

    /**
     * Combines name, description and the contact's phone hash in that order, the same fields
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + contact.hashCode()
        return result
    }

    override fun toString(): String {
        return "NatProviderErrorResponse(name=$name, description=$description, contact=$contact)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NatProviderErrorResponse) return false

        if (name != other.name) return false
        if (description != other.description) return false
        if (contact != other.contact) return false

        return true
    }
}
