/*
 * Gson model of an accommodation's coordinates. Latitude and longitude read 0.0 when they are
 * absent from the JSON.
 */
package com.renrivio.repo.accommodation.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerAccomLocation {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
