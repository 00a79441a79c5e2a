/*
 * Gson shape of one venue in list and by-id responses: identity, location, contact details,
 * cuisine, category and offers. Location, id and name are public fields with no getters, while the
 * rest are private with read-only getters; with no setters, Gson fills all of them by reflection.
 */
package com.renrivio.repo.foodanddrink.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;

public final class InnerFoodAndDrink {
    /**
     * Public and read directly; null when the JSON has no location object.
     */
    @SerializedName(value = "location")
    public InnerFoodAndDrinkLocation location;

    @SerializedName(value = "id")
    public String foodAndDrinkId;

    @SerializedName(value = "name")
    public String foodAndDrinkName;

    @SerializedName(value = "address")
    private String address;

    @SerializedName(value = "phone")
    private String phone;

    @SerializedName(value = "website")
    private String website;

    @SerializedName(value = "image")
    private String image;

    @SerializedName(value = "atdwId")
    private String atdwId;

    @SerializedName(value = "venueId")
    private String venueId;

    @SerializedName(value = "merchantId")
    private String merchantId;

    @SerializedName(value = "ebCategory")
    private String ebCategory;

    @SerializedName(value = "description")
    private String description;

    @SerializedName(value = "cuisine")
    private String cuisine;

    /**
     * Left false when the key is absent, and parsed apart from offers, so it need not agree with
     * whether that list is empty.
     */
    @SerializedName(value = "hasOffer")
    private boolean hasOffer;

    /**
     * The implicit no-argument constructor sets Kotlin's shared EmptyList, so a venue with no
     * offers key gives an empty list instead of null; an explicit JSON null still replaces it with
     * null.
     */
    @SerializedName(value = "offers")
    private List<InnerFoodAndDrinkOffer> offers = EmptyList.INSTANCE;

    public final String getAddress() {
        return this.address;
    }

    public final String getAtdwId() {
        return this.atdwId;
    }

    public final String getCuisine() {
        return this.cuisine;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEbCategory() {
        return this.ebCategory;
    }

    public final boolean getHasOffer() {
        return this.hasOffer;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final List<InnerFoodAndDrinkOffer> getOffers() {
        return this.offers;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getVenueId() {
        return this.venueId;
    }

    public final String getWebsite() {
        return this.website;
    }
}
