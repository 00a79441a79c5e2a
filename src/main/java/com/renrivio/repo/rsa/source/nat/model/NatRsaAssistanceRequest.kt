/*
 * Gathers member, vehicle, location, triage answers and provider into one JSON request body.
 * toString prints every part, while equals and hashCode look only at vehicle registration and
 * provider id.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

class NatRsaAssistanceRequest(
    @SerializedName("member")
    private val member: InnerMember,

    @SerializedName("vehicle")
    private val vehicle: InnerVehicle,

    @SerializedName("location")
    private val location: InnerLocation,

    @SerializedName("triageAnswers")
    private val triageAnswers: InnerTriageAnswers,

    @SerializedName("provider")
    private val provider: InnerProvider
) {

    override fun toString(): String {
        return "NatRsaAssistanceRequest(member=$member, vehicle=$vehicle, location=$location, triageAnswers=$triageAnswers, provider=$provider)"
    }

    // Requests are considered equal when they concern the same vehicle registration and provider
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Unlike an is check, comparing javaClass rejects subclasses, and a null other gives a
        // null class, so it returns false.
        if (javaClass != other?.javaClass) return false

        other as NatRsaAssistanceRequest

        if (vehicle.registration != other.vehicle.registration) return false
        if (provider.id != other.provider.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null registration contributes 0, so two requests with null registrations and the same
        // provider id are equal and hash alike.
        var result = vehicle.registration?.hashCode() ?: 0
        result = 31 * result + provider.id.hashCode()
        return result
    }


}
