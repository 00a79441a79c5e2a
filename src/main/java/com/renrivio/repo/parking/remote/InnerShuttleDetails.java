/*
 * Gson-mapped value holding a shuttle distance as an integer.
 */
package com.renrivio.repo.parking.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerShuttleDetails {

    @SerializedName(value = "distance")
    private int distance;

    @Override
    public String toString() {
        return new StringBuilder("InnerShuttleDetails(distance=").append(this.distance).append(')').toString();
    }

    public final int getDistance() {
        return this.distance;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and the hash below depend only on distance, e.g. two instances with distance 5
        // are equal.
        return this == other || (other instanceof InnerShuttleDetails) && this.distance == (((InnerShuttleDetails) other).distance);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.distance);
    }

}
