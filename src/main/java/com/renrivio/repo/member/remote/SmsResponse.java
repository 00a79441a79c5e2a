/*
 * Gson model of an SMS verification result: the same member fields as MembershipResponse plus an
 * smsValidated flag read through isSmsValidated.
 */
package com.renrivio.repo.member.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SmsResponse {

    /**
     * Stays an empty string when the key is missing, because Gson runs the no-argument
     * constructor; unlike MembershipResponse, mobileNumber here has no default.
     */
    @SerializedName("MVLSourceChannel")
    private String mvlSourceChannel = "";

    @SerializedName("contactId")
    public String contactId;

    @SerializedName("emailAddress")
    public String emailAddress;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("isRSA")
    private boolean isRsa;

    @SerializedName("isValid")
    private boolean isValid;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("memberNumber")
    public String memberNumber;

    @SerializedName("mobileNumber")
    public String mobileNumber;

    @SerializedName("postcode")
    public String postcode;

    /**
     * Primitive, so a missing smsValidated key reads as false.
     */
    @SerializedName("smsValidated")
    private boolean smsValidated;

    @SerializedName("subscriptions")
    public List<InnerSubscription> subscriptions;

    public String getMvlSourceChannel() {
        return mvlSourceChannel;
    }

    public boolean isRsa() {
        return isRsa;
    }

    public boolean isSmsValidated() {
        return smsValidated;
    }
}
