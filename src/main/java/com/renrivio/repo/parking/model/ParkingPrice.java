/*
 * Gson-mapped parking tariff with a title, prices as string pairs and nested sub-price groups of
 * the same pair shape.
 */
package com.renrivio.repo.parking.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.Pair;

public final class ParkingPrice {

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "prices")
    private ArrayList<Pair<String, String>> prices;

    @SerializedName(value = "subPrices")
    private ArrayList<ParkingSubPrice> subPrices;

    /**
     * Delegates with a null title, so both lists still start empty rather than null.
     */
    public ParkingPrice() {
        this(null);
    }

    public ParkingPrice(String title) {
        this.title = title;
        this.prices = new ArrayList<Pair<String, String>>();
        this.subPrices = new ArrayList<ParkingSubPrice>();
    }

    /**
     * Returns the live list, so adding to it changes this tariff directly.
     */
    public final ArrayList<Pair<String, String>> getPrices() {
        return this.prices;
    }

    public final ArrayList<ParkingSubPrice> getSubPrices() {
        return this.subPrices;
    }

    public final String getTitle() {
        return this.title;
    }

}
