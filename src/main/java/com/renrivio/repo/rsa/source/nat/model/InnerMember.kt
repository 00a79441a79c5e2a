/*
 * Describes a member as JSON: an "id" held as membershipId, first and last name, a roadside
 * product id and a nested InnerContact. Every field is private, so the type is built, serialized,
 * compared and printed but never read field by field.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

class InnerMember(
    @SerializedName("id")
    private val membershipId: String,

    @SerializedName("firstName")
    private val firstName: String,

    @SerializedName("lastName")
    private val lastName: String,

    @SerializedName("roadsideProductId")
    private val roadsideProductId: String,

    @SerializedName("contact")
    private val contact: InnerContact
) {

    /**
     * Folds the five fields in declaration order with multiplier 31. contact adds its phone-based
     * hash, so members differing only in phone usually hash differently.
     */
    override fun hashCode(): Int {
        var result = membershipId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + roadsideProductId.hashCode()
        result = 31 * result + contact.hashCode()
        return result
    }

    override fun toString(): String {
        return "InnerMember(membershipId=$membershipId, firstName=$firstName, lastName=$lastName, roadsideProductId=$roadsideProductId, contact=$contact)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerMember) return false

        if (membershipId != other.membershipId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (roadsideProductId != other.roadsideProductId) return false
        // InnerContact compares by phone only.
        if (contact != other.contact) return false

        return true
    }
}
