/*
 * Describes a provider by id, name, description and an InnerContact, all public and mapped to
 * same-named JSON keys. Equality and hashing cover all four fields, although
 * NatRsaAssistanceRequest compares providers by id alone.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

class InnerProvider(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("contact")
    val contact: InnerContact
) {

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + contact.hashCode()
        return result
    }

    override fun toString(): String {
        return "InnerProvider(id=$id, name=$name, description=$description, contact=$contact)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerProvider) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        // This delegates to InnerContact, which compares only the phone string.
        if (contact != other.contact) return false

        return true
    }
}
