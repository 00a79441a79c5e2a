/*
 * Coordinates of one attraction; both are primitive doubles, so a missing key reads as 0.0, and a
 * location with neither key becomes (0.0, 0.0).
 */
package com.renrivio.repo.attraction.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerAttractionLocation {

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
