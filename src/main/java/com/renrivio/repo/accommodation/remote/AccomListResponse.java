/*
 * Gson model of the accommodation list reply: the POIs array as InnerAccom items, plus a total
 * count.
 */
package com.renrivio.repo.accommodation.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AccomListResponse {

    @SerializedName("POIs")
    private List<InnerAccom> pois;

    @SerializedName("total")
    private int total;

    public final List<InnerAccom> getPois() {
        return this.pois;
    }

    public final int getTotal() {
        return this.total;
    }
}
