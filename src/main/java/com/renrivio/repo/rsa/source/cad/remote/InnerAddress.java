/*
 * One address entry in a lookup reply, with every value kept as a String.
 */
package com.renrivio.repo.rsa.source.cad.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerAddress {

    @SerializedName("City")
    public String city;

    /**
     * Latitude and longitude arrive as Strings, so callers must parse them, and a non-numeric
     * value fails only at parse time.
     */
    @SerializedName("Latitude")
    public String latitude;

    @SerializedName("Longitude")
    public String longitude;

    @SerializedName("StreetName")
    public String streetName;

    @SerializedName("StreetNumber")
    public String streetNumber;

    @SerializedName("StreetType")
    public String streetType;

    @SerializedName("Suburb")
    public String suburb;

    @SerializedName("UFI")
    public String ufi;
}
