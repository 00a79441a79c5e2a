/*
 * One titled group of string-pair prices nested under a parking tariff, mapped by Gson field
 * names.
 */
package com.renrivio.repo.parking.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.Pair;

public final class ParkingSubPrice {

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "prices")
    private ArrayList<Pair<String, String>> prices;

    /**
     * Prices start as an empty mutable list that the getter hands out directly.
     */
    public ParkingSubPrice(String title) {
        this.title = title;
        this.prices = new ArrayList<Pair<String, String>>();
    }

    public final ArrayList<Pair<String, String>> getPrices() {
        return this.prices;
    }

    public final String getTitle() {
        return this.title;
    }

}
