/*
 * Gson-mapped latitude and longitude pair, with equality, hashing and text form built from both
 * values.
 */
package com.renrivio.repo.places.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerPlaceLocationDetails {

    @SerializedName(value = "lat")
    private double lat;

    @SerializedName(value = "lng")
    private double lng;

    @Override
    public String toString() {
        return "InnerPlaceLocationDetails(lat=" + this.lat + ", lng=" + this.lng + ')';
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InnerPlaceLocationDetails)) {
            return false;
        } else {
            InnerPlaceLocationDetails details = (InnerPlaceLocationDetails) other;
            // Double.compare instead of == makes NaN equal NaN and 0.0 differ from -0.0, so
            // equality stays consistent with Double.hashCode.
            if (Double.compare(this.lat, details.lat) != 0) {
                return false;
            } else {
                return Double.compare(this.lng, details.lng) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        int latHash = Double.hashCode(this.lat);
        // Combines with the usual 31 multiplier: lat hash h1 and lng hash h2 give 31 * h1 + h2, so
        // swapping lat and lng usually changes the hash.
        return latHash * 31 + Double.hashCode(this.lng);
    }

}
