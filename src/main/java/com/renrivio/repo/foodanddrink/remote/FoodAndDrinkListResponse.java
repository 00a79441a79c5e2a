/*
 * Gson shape of the venue list response; entries come from the JSON key POIs, and total is parsed
 * but has no getter.
 */
package com.renrivio.repo.foodanddrink.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FoodAndDrinkListResponse {
    @SerializedName(value = "total")
    private int total;

    @SerializedName(value = "POIs")
    private List<InnerFoodAndDrink> pois;

    public final List<InnerFoodAndDrink> getPois() {
        return this.pois;
    }
}
