/*
 * Gson shape of one job in a CAD reply, holding its number, vehicle rego, type, progress,
 * position, ETA, delay, contact and street address. Most fields are private and read through
 * getters, while membershipNumber, state and createdTime are public and have no getters. Primitive
 * fields such as inProgress, latitude, eta and retryInterval fall back to false or zero when their
 * key is absent, so a missing value reads the same as a real zero.
 */
package com.renrivio.repo.rsa.source.cad.remote;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class InnerJob {

    @SerializedName("Number")
    private String number;

    @SerializedName("RegoNumber")
    private String regoNumber;

    @SerializedName("RegoState")
    private String regoState;

    @SerializedName("Type")
    private String type;

    @SerializedName("IsInProgess")
    private boolean inProgress;

    /**
     * A job at latitude 0 and longitude 0 cannot be told apart from one whose reply left the
     * position out, because both read as 0.0.
     */
    @SerializedName("Lattitude")
    private double latitude;

    @SerializedName("Longitude")
    private double longitude;

    @SerializedName("ETA")
    private int eta;

    @SerializedName("Delay")
    private int delay;

    @SerializedName("Action")
    private long action;

    @SerializedName("RetryInterval")
    private long retryInterval;

    @SerializedName("ContactName")
    private String contactName;

    @SerializedName("ContactNbr")
    private String contactNumber;

    @SerializedName("StreetNo")
    private String streetNo;

    @SerializedName("StreetName")
    private String streetName;

    @SerializedName("StreetType")
    private String streetType;

    @SerializedName("Suburb")
    private String suburb;

    @SerializedName("MembershipNumber")
    public String membershipNumber;

    @SerializedName("State")
    public String state;

    /**
     * Gson parses this into a java.util.Date using the date handling of the Gson instance in use,
     * so the accepted format depends on how that instance is set up.
     */
    @SerializedName("CreatedTime")
    public Date createdTime;

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public int getDelay() {
        return delay;
    }

    public int getEta() {
        return eta;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNumber() {
        return number;
    }

    public String getRegoNumber() {
        return regoNumber;
    }

    public String getRegoState() {
        return regoState;
    }

    public String getType() {
        return type;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public String getStreetType() {
        return streetType;
    }

    public String getSuburb() {
        return suburb;
    }

    public boolean isInProgress() {
        return inProgress;
    }
}
