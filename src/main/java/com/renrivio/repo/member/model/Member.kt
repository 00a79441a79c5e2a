/*
 * Gson model of a member and their subscriptions, from which it derives a member type. Lateinit
 * fields throw if the JSON left them unset.
 */
package com.renrivio.repo.member.model

import com.google.gson.annotations.SerializedName

data class Member(@SerializedName("contactId") val contactId: String) {

    @SerializedName("isRSA") var isRSA: Boolean = false
    @SerializedName("number") lateinit var number: String
    @SerializedName("phoneNumber") lateinit var phoneNumber: String
    @SerializedName("postcode") lateinit var postcode: String
    @SerializedName("firstName") lateinit var firstName: String
    @SerializedName("lastName") lateinit var lastName: String
    @SerializedName("emailAddress") lateinit var emailAddress: String
    @SerializedName("subscriptions") lateinit var subscriptions: List<Subscription>
    @SerializedName("smsValidated") var smsValidated: Boolean = false
    @SerializedName("sourceChannel") var sourceChannel: String = ""

    /**
     * Subscriptions are checked first. If none is RSA and at least one has product code NCO (in
     * any case), the result is OnlyNCOBlueMember, whatever the member's isRSA says. Otherwise
     * isRSA picks RsaMember or NonRsaMember. Example: a single subscription with isRSA false and
     * code "nco" gives OnlyNCOBlueMember.
     */
    val memberType : RsaMemberType get() {
        val onlyNcoBlue = subscriptions.filter{ it.isRSA }.isEmpty() && subscriptions.filter{ it.productCode.equals("NCO", ignoreCase = true) }.isNotEmpty()
        return if (onlyNcoBlue)
            RsaMemberType.OnlyNCOBlueMember
        else {
            if (!isRSA) RsaMemberType.NonRsaMember else RsaMemberType.RsaMember
        }
    }
}
