/*
 * One attraction as the server sends it: Gson fills the public fields and the private offer flag
 * directly, and location arrives as its own nested object.
 */
package com.renrivio.repo.attraction.remote;

import com.google.gson.annotations.SerializedName;

public final class InnerAttraction {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("location")
    public InnerAttractionLocation location;

    @SerializedName("image")
    public String image;

    @SerializedName("link")
    public String link;

    @SerializedName("address")
    public String address;

    /**
     * Being primitive, an absent hasOffer reads as false.
     */
    @SerializedName("hasOffer")
    private boolean hasOffer;

    public final boolean getHasOffer() {
        return this.hasOffer;
    }
}
