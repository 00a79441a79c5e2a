/*
 * JSON page of attractions: the raw InnerAttraction items under the POIs key, plus a total count.
 */
package com.renrivio.repo.attraction.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AttractionListResponse {

    /**
     * Gson fills this from the "POIs" key and leaves it null when the key is absent.
     */
    @SerializedName("POIs")
    private List<InnerAttraction> pois;

    /**
     * A primitive int, so an absent total reads as 0.
     */
    @SerializedName("total")
    private int total;

    public final List<InnerAttraction> getPois() {
        return this.pois;
    }

    public final int getTotal() {
        return this.total;
    }
}
