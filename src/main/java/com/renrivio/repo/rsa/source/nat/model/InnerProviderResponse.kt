/*
 * Mirrors InnerProvider, but with mutable fields and an InnerProviderContact in place of
 * InnerContact. It is internal and nests inside NatProviderResponse.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

internal class InnerProviderResponse(
    @SerializedName("id")
    var id: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("description")
    var description: String,

    @SerializedName("contact")
    var contact: InnerProviderContact
) {

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + contact.hashCode()
        return result
    }

    override fun toString(): String {
        return "InnerProviderResponse(id=$id, name=$name, description=$description, contact=$contact)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerProviderResponse) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        // Responses with equal text fields but different phone numbers are unequal, because
        // InnerProviderContact compares phone.
        if (contact != other.contact) return false

        return true
    }
}
