/*
 * Gson model of one accommodation: its address, name, link, nested location and offer flag. The
 * flag reads false when its key is missing.
 */
package com.renrivio.repo.accommodation.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerAccom {

    @SerializedName("address")
    public String address;

    @SerializedName("hasOffer")
    private boolean hasOffer;

    @SerializedName("location")
    public InnerAccomLocation location;

    @SerializedName("link")
    public String link;

    @SerializedName("name")
    public String name;

    public final boolean getHasOffer() {
        return this.hasOffer;
    }
}
