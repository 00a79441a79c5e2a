/*
 * Receives an assistance job reply: a job number, contact name and phone, a numeric state, a
 * progress flag, an ETA, an update time, a provider, triage answers, membership and registration
 * details, coordinates and an optional job-created message. Every String and object field except
 * jobCreatedMessage is lateinit, so equals, hashCode and toString throw
 * UninitializedPropertyAccessException if any was never assigned. Membership, registration and
 * triage fields are private and only feed equality, hashing and printing.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.annotations.SerializedName

class NatRsaAssistanceResponse {
    @SerializedName("number")
    lateinit var number: String

    @SerializedName("contactName")
    lateinit var contactName: String

    @SerializedName("contactPhone")
    lateinit var contactPhone: String

    /**
     * Starts at 0 and keeps that value unless assigned, as do the other primitive fields with
     * initializers.
     */
    @SerializedName("state")
    var state: Int = 0

    @SerializedName("isInProgress")
    var isInProgress: Boolean = false

    @SerializedName("estimatedTimeOfArrival")
    var estimatedTimeOfArrival: Double = 0.0

    @SerializedName("lastUpdatedTime")
    lateinit var lastUpdatedTime: String

    @SerializedName("provider")
    lateinit var provider: InnerProvider

    @SerializedName("triageAnswers")
    private lateinit var triageAnswers: InnerTriageAnswers

    @SerializedName("membershipNumber")
    private lateinit var membershipNumber: String

    @SerializedName("regoNumber")
    private lateinit var regoNumber: String

    @SerializedName("regoState")
    private lateinit var regoState: String

    @SerializedName("latitude")
    var latitude: Double = 0.0

    @SerializedName("longitude")
    var longitude: Double = 0.0

    /**
     * This is the only nullable field, and equals, hashCode and toString all accept null here.
     */
    @SerializedName("jobCreatedMessage")
    var jobCreatedMessage: String? = null

    /**
     * Mixes all fifteen fields in declaration order with multiplier 31, the same fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = number.hashCode()
        result = 31 * result + contactName.hashCode()
        result = 31 * result + contactPhone.hashCode()
        // The Int is mixed in as its own value and the Boolean as 1 or 0, so state 3 with
        // isInProgress true adds 3, then 1 after the next multiply.
        result = 31 * result + state
        result = 31 * result + (if (isInProgress) 1 else 0)
        result = 31 * result + estimatedTimeOfArrival.hashCode()
        result = 31 * result + lastUpdatedTime.hashCode()
        result = 31 * result + provider.hashCode()
        result = 31 * result + triageAnswers.hashCode()
        result = 31 * result + membershipNumber.hashCode()
        result = 31 * result + regoNumber.hashCode()
        result = 31 * result + regoState.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (jobCreatedMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints number as "id", estimatedTimeOfArrival as "eta" and jobCreatedMessage as
        // "message", so the logged keys differ from the property and JSON names.
        return "NatRsaAssistanceResponse(id=$number, contactName=$contactName, contactPhone=$contactPhone, state=$state, isInProgress=$isInProgress, eta=$estimatedTimeOfArrival, lastUpdatedTime=$lastUpdatedTime, provider=$provider, triageAnswers=$triageAnswers, membershipNumber=$membershipNumber, regoNumber=$regoNumber, regoState=$regoState, latitude=$latitude, longitude=$longitude, message=$jobCreatedMessage)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NatRsaAssistanceResponse) return false

        // Every one of the fifteen fields must match, unlike the registration-and-provider key
        // that NatRsaAssistanceRequest uses.
        if (number != other.number) return false
        if (contactName != other.contactName) return false
        if (contactPhone != other.contactPhone) return false
        if (state != other.state) return false
        if (isInProgress != other.isInProgress) return false
        // compareTo counts NaN equal to NaN and 0.0 unequal to -0.0, keeping equality in step with
        // the Double.hashCode calls above.
        if (estimatedTimeOfArrival.compareTo(other.estimatedTimeOfArrival) != 0) return false
        if (lastUpdatedTime != other.lastUpdatedTime) return false
        // InnerProvider equality checks id, name, description and contact phone.
        if (provider != other.provider) return false
        if (triageAnswers != other.triageAnswers) return false
        if (membershipNumber != other.membershipNumber) return false
        if (regoNumber != other.regoNumber) return false
        if (regoState != other.regoState) return false
        // Coordinates use the same compareTo rule as the ETA.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (jobCreatedMessage != other.jobCreatedMessage) return false

        return true
    }
}
