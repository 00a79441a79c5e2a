/*
 * Describes a vehicle by make, model, registration, registration state, colour and build year,
 * each nullable. Only registration is public, and NatRsaAssistanceRequest reads it for its own
 * equality and hashing.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

class InnerVehicle(
    @SerializedName("make")
    private val make: String?,

    @SerializedName("model")
    private val model: String?,

    @SerializedName("registration")
    val registration: String?,

    @SerializedName("registrationState")
    private val registrationState: String?,

    @SerializedName("colour")
    private val colour: String?,

    @SerializedName("buildYear")
    private val buildYear: String?
) {

    /**
     * A null field contributes 0, so a vehicle with all six fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = make?.hashCode() ?: 0
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (registration?.hashCode() ?: 0)
        result = 31 * result + (registrationState?.hashCode() ?: 0)
        result = 31 * result + (colour?.hashCode() ?: 0)
        result = 31 * result + (buildYear?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints colour as "color" and buildYear as "year", so the logged names differ from the
     * property and JSON names.
     */
    override fun toString(): String {
        return "InnerVehicle(make=$make, model=$model, registration=$registration, registrationState=$registrationState, color=$colour, year=$buildYear)"
    }

    /**
     * Nullable != treats two nulls as equal and null versus any string as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerVehicle) return false

        if (make != other.make) return false
        if (model != other.model) return false
        if (registration != other.registration) return false
        if (registrationState != other.registrationState) return false
        if (colour != other.colour) return false
        if (buildYear != other.buildYear) return false

        return true
    }
}
