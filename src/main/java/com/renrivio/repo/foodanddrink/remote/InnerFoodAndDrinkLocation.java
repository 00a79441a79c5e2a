/*
 * Gson shape of a venue position; each part stays 0.0 when its key is missing, a pair that
 * Coordinate.isValid rejects if copied across.
 */
package com.renrivio.repo.foodanddrink.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerFoodAndDrinkLocation {
    @SerializedName(value = "latitude")
    private double latitude;

    @SerializedName(value = "longitude")
    private double longitude;

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
