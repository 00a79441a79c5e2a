/*
 * Roadside provider with value equality over all five fields, plus the fixed default provider that
 * the repository pairs with CAD addresses.
 */
package com.renrivio.repo.rsa.model

import com.google.gson.annotations.SerializedName

class Provider(
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("contact")
    val contactNumber: String,

    @SerializedName("source")
    val source: RsaSource
) {

    companion object {
        /**
         * The default has a null id and CAD as its source, so updateProvider on it routes to CAD.
         */
        val DEFAULT_PROVIDER = Provider(
            id = null,
            name = "Example Club",
            description = "Example Roadside Assistance Club",
            contactNumber = "10 00 00",
            source = RsaSource.CAD
        )
    }

    override fun hashCode(): Int {
        // A null id hashes as 0, and each further field folds in with multiplier 31. This keeps
        // hashCode consistent with equals, which compares the same five fields.
        var result = id?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + contactNumber.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "Provider(id=$id, name=$name, description=$description, contactNumber=$contactNumber, source=$source)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Provider) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (contactNumber != other.contactNumber) return false
        if (source != other.source) return false

        return true
    }
}
