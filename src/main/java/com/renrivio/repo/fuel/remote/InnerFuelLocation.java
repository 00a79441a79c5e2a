/*
 * Holds a latitude and longitude pair that Gson fills from the keys latitude and longitude, with
 * value-based equality, hashing and a readable toString.
 */
package com.renrivio.repo.fuel.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerFuelLocation {
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InnerFuelLocation(latitude=");
        builder.append(this.latitude);
        builder.append(", longitude=");
        builder.append(this.longitude);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InnerFuelLocation)) {
            return false;
        }
        InnerFuelLocation innerFuelLocation = (InnerFuelLocation) other;
        // Double.compare rather than == makes NaN equal NaN and 0.0 differ from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(this.latitude, innerFuelLocation.latitude) != 0) {
            return false;
        }
        return Double.compare(this.longitude, innerFuelLocation.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Weights latitude by 31 and adds longitude, so equal pairs hash alike while swapped
        // coordinates usually hash differently.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
