/*
 * Gson shape of the cuisine-types response; only the list is exposed, and it stays null when the
 * JSON has no cuisineTypes key.
 */
package com.renrivio.repo.foodanddrink.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FoodAndDrinkCuisineListResponse {
    @SerializedName(value = "total")
    private int total;

    @SerializedName(value = "cuisineTypes")
    private List<Cuisine> cuisineTypes;

    public final List<Cuisine> getCuisineTypes() {
        return this.cuisineTypes;
    }
}
