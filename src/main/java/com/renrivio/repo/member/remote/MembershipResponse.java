/*
 * Gson model of a membership validation result: contact id, names, email, member number, postcode,
 * RSA and validity flags, and the list of subscriptions.
 */
package com.renrivio.repo.member.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MembershipResponse {

    /**
     * Keeps its empty-string default when the key is missing, since Gson runs the no-argument
     * constructor; an explicit JSON null still replaces it with null.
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

    /**
     * Same empty-string default and null behaviour as mvlSourceChannel.
     */
    @SerializedName("mobileNumber")
    private String mobileNumber = "";

    @SerializedName("postcode")
    public String postcode;

    @SerializedName("subscriptions")
    public List<InnerSubscription> subscriptions;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMvlSourceChannel() {
        return mvlSourceChannel;
    }

    public boolean isRsa() {
        return isRsa;
    }
}
