package com.renrivio.repo.parking.remote;

import util.ComposeNodeHelper;

import androidx.compose.foundation.b;

import com.google.gson.annotations.SerializedName;

public final class InnerShuttleDetails {

    @SerializedName(value = "distance")
    private int distance;

    @Override
    public String toString() {
        return b.o(ComposeNodeHelper.builderOf("InnerShuttleDetails(distance="), this.distance, ')');
    }

    public final int getDistance() {
        return this.distance;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash use only distance, so equal distances are interchangeable as keys.
        return this == other || (other instanceof InnerShuttleDetails) && this.distance == (((InnerShuttleDetails) other).distance);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.distance);
    }

}
