/*
 * Wraps the three parts of the offer JSON reply: the offer body, the how-to-redeem text and the
 * terms. Equality and hashing are written out by hand over exactly those three fields, comparing
 * each through its data-class equals.
 */
package com.renrivio.repo.offer.model

import com.google.gson.annotations.SerializedName

internal class PersonalisedOfferResponse(
    @SerializedName("offer")
    val offer: InnerOffer,

    @SerializedName("howToRedeem")
    val howToRedeem: InnerHowToRedeem,

    @SerializedName("termsAndConditions")
    val termsAndConditions: InnerTerms
) {

    override fun toString(): String {
        // The text labels howToRedeem as redeemInfo and termsAndConditions as offerTerms, so log
        // output differs from the property names.
        return "PersonalisedOfferResponse(offer=$offer, redeemInfo=$howToRedeem, offerTerms=$termsAndConditions)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalisedOfferResponse) return false

        if (offer != other.offer) return false
        if (howToRedeem != other.howToRedeem) return false
        if (termsAndConditions != other.termsAndConditions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = offer.hashCode()
        // Folds each field hash in with a multiplier of 31, so responses that are equal by equals
        // always hash equally.
        result = 31 * result + howToRedeem.hashCode()
        result = 31 * result + termsAndConditions.hashCode()
        return result
    }

}
