/*
 * Gson model of one subscription entry: product, status and subscription number are public fields,
 * while vehicle details and the RSA flags are private with getters.
 */
package com.renrivio.repo.member.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerSubscription {

    @SerializedName("color")
    private String color;
    @SerializedName("make")
    private String make;
    @SerializedName("model")
    private String model;
    @SerializedName("productCode")
    public String productCode;
    @SerializedName("productName")
    public String productName;
    @SerializedName("rego")
    private String rego;
    @SerializedName("regoState")
    private String regoState;
    /**
     * Primitive, so a missing isRSA key reads as false.
     */
    @SerializedName("isRSA")
    private boolean rsa;
    /**
     * Boxed, so isRsaEligible returns null when the key is absent; unboxing that result without a
     * null check throws NullPointerException.
     */
    @SerializedName("isRSAEligible")
    private Boolean rsaEligible;
    @SerializedName("status")
    public String status;
    @SerializedName("subscriptionNumber")
    public String subscriptionNumber;
    /**
     * Kept as a string, exactly as sent in the JSON, not parsed to a number.
     */
    @SerializedName("year")
    private String year;

    public String getColor() {
        return color;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getRego() {
        return rego;
    }

    public String getRegoState() {
        return regoState;
    }

    public String getYear() {
        return year;
    }

    public boolean isRsa() {
        return rsa;
    }

    public Boolean isRsaEligible() {
        return rsaEligible;
    }
}
