/*
 * Asynchronous lookups for points of interest across accommodation, attractions, fuel, parking and
 * food and drink, plus the sort and filter options for each category. Nearby searches take a
 * search coordinate and an origin, and all but parking also take a radius; single-item lookups
 * take IDs, sometimes paired with an external ID. Results arrive as observables, while the option
 * lists are returned directly.
 */
package com.renrivio.repo.poi;

import com.renrivio.repo.accommodation.model.Accommodation;
import com.renrivio.repo.attraction.model.Attraction;
import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.common.model.FilterType;
import com.renrivio.repo.common.model.PoiCategory;
import com.renrivio.repo.common.model.SortType;
import com.renrivio.repo.foodanddrink.model.Cuisine;
import com.renrivio.repo.foodanddrink.model.FoodAndDrink;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeem;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeemInfo;
import com.renrivio.repo.fuel.model.FuelStation;
import com.renrivio.repo.fuel.model.FuelType;
import com.renrivio.repo.parking.model.ParkingLocation;

import io.reactivex.rxjava3.core.Observable;

import java.util.Date;
import java.util.List;

public interface PoiDataSource {

    Observable<List<Accommodation>> getAccommodationsNearby(Coordinate coordinate, int radius, Coordinate origin);

    Observable<Accommodation> getAccommodationById(String id);

    Observable<List<Attraction>> getAttractionsNearby(Coordinate coordinate, int radius, Coordinate origin);

    Observable<Attraction> getAttractionById(String id, String externalId);

    /**
     * Declared with a raw Observable, so callers get no element type and must cast what it emits.
     */
    Observable getAttractionsDetail(String id, String externalId);

    Observable<List<FuelStation>> getFuelStationsNearby(Coordinate coordinate, int radius, Coordinate origin);

    Observable<FuelStation> getFuelStation(String id);

    /**
     * Parking is the only nearby search here without a radius, which matches the parking source's
     * list lookup.
     */
    Observable<List<ParkingLocation>> getParkingNearby(Coordinate coordinate, Coordinate origin);

    /**
     * Availability needs a from/to window, like the parking source's per-location lookup.
     */
    Observable<ParkingLocation> getParkingAvailability(String id, Date from, Date to);

    Observable<List<Cuisine>> getCuisines();

    Observable<List<FoodAndDrink>> getFoodAndDrinkNearby(Coordinate coordinate, int radius, Coordinate origin);

    Observable<FoodAndDrink> getFoodAndDrinkById(String id, String externalId);

    /**
     * Details take an address ID and a location string beyond the plain by-ID lookup.
     */
    Observable<FoodAndDrinkDetails> getFoodAndDrinkDetails(String id, String addressId, String externalId, String niceLocation);

    Observable<FoodAndDrinkRedeem> getFoodAndDrinkRedeem(String id, String merchantId);

    /**
     * Emits Object, so the redemption result carries no typed payload.
     */
    Observable<Object> redeemFoodAndDrink(FoodAndDrinkRedeemInfo redeemInfo);

    Observable<List<FuelType>> getFuelTypes();

    /**
     * These two return plain lists synchronously, unlike the observable lookups above.
     */
    List<SortType> getSortTypes(PoiCategory poiCategory);

    List<FilterType> getFilterTypes(PoiCategory poiCategory);
}
