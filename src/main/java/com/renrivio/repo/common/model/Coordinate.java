/*
 * Mutable latitude and longitude pair that Gson reads and writes under the keys lat and lng, with
 * value equality and hashing built on both parts. The no-argument constructor goes through the int
 * overload to (0.0, 0.0), which isValid rejects, so a fresh instance counts as unset until the
 * setters or the two-argument constructor supply a real position.
 */
package com.renrivio.repo.common.model;

import com.google.gson.annotations.SerializedName;

public final class Coordinate {
    @SerializedName(value = "lat")
    private double lat;

    @SerializedName(value = "lng")
    private double lng;

    /**
     * Chains to the int overload, which ignores its argument and yields (0.0, 0.0).
     */
    public Coordinate() {
        this(0);
    }

    public Coordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public Coordinate(int constructorMarker) {
        this(0.0, 0.0);
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    // Valid when both parts are in range and the point is not exactly (0, 0).
    public final boolean isValid() {
        // NaN fails every comparison, so a NaN part is invalid; (0, 0) and (91, 0) are invalid,
        // while (0, 0.5) and (-90, 180) are valid.
        return lat >= -90.0 && lat <= 90.0 && lng >= -180.0 && lng <= 180.0 && (lat != 0.0 || lng != 0.0);
    }

    public final void setLat(double d) {
        this.lat = d;
    }

    public final void setLng(double d) {
        this.lng = d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coordinate)) {
            return false;
        }
        Coordinate other = (Coordinate) obj;
        // Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(this.lat, other.lat) != 0) return false;
        return Double.compare(this.lng, other.lng) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.lng) + (Double.hashCode(this.lat) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder r = new StringBuilder("Coordinate(lat=");
        r.append(this.lat);
        r.append(", lng=");
        r.append(this.lng);
        r.append(')');
        return r.toString();
    }
}
