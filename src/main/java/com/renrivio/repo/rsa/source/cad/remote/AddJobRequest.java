/*
 * JSON body posted by RsaApi.addJob, which flattens address, contact, membership, subscription and
 * vehicle details into single fields under capitalised keys. Every field is public and can be
 * filled directly; the five setters cover only some fields and do nothing beyond assignment.
 */
package com.renrivio.repo.rsa.source.cad.remote;

import com.google.gson.annotations.SerializedName;

public final class AddJobRequest {

    @SerializedName("AddressStreetNumber")
    public String addressStreetNumber;

    @SerializedName("AddressComment")
    public String addressComment;

    @SerializedName("AddressUFI")
    public String addressUfi;

    @SerializedName("ContactName")
    public String contactName;

    @SerializedName("ContactPhone")
    public String contactPhone;

    @SerializedName("Membership")
    public String membership;

    @SerializedName("Postcode")
    public String postcode;

    @SerializedName("RegoNumber")
    public String regoNumber;

    @SerializedName("RegoState")
    public String regoState;

    @SerializedName("ServiceType")
    public String serviceType;

    @SerializedName("State")
    public String state;

    /**
     * A boxed Long rather than long, so an unset subscription stays null instead of defaulting to
     * 0.
     */
    @SerializedName("Subscription")
    public Long subscription;

    @SerializedName("VehicleColour")
    public String vehicleColour;

    @SerializedName("VehicleMake")
    public String vehicleMake;

    @SerializedName("VehicleModel")
    public String vehicleModel;

    /**
     * The vehicle year is sent as a String, as are the make, model, colour and rego details.
     */
    @SerializedName("VehicleYear")
    public String vehicleYear;

    public void setAddressComment(String addressComment) {
        this.addressComment = addressComment;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setRegoNumber(String regoNumber) {
        this.regoNumber = regoNumber;
    }

    public void setSubscription(Long subscription) {
        this.subscription = subscription;
    }
}
