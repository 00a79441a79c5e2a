/*
 * Reactive contract for food and drink venues: list them by location and choices, fetch one or its
 * details, list cuisine types, redeem an offer and send redemption info. Results arrive as RxJava
 * Observables.
 */
package com.renrivio.repo.foodanddrink;

import com.renrivio.repo.common.model.Coordinate;
import com.renrivio.repo.common.model.FilterType;
import com.renrivio.repo.common.model.SortType;
import com.renrivio.repo.foodanddrink.model.Cuisine;
import com.renrivio.repo.foodanddrink.model.FoodAndDrink;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeem;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeemInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface FoodAndDrinkDataSource {

    Observable<FoodAndDrink> getFoodAndDrinkById(String p0, String p1);

    Observable<FoodAndDrinkDetails> getFoodAndDrinkDetails(String p0, String p1, String p2, String p3);

    Observable<List<Cuisine>> getFoodAndDrinkCuisineTypes();

    /**
     * Takes two coordinates, an int, a cuisine and FilterType and SortType choices, while
     * FoodAndDrinkApi's list query carries only latitude, longitude, radius, cuisines and
     * contactId.
     */
    Observable<List<FoodAndDrink>> getFoodAndDrinks(Coordinate p0, int p1, Coordinate p2, Cuisine p3, FilterType p4, SortType p5);

    Observable<FoodAndDrinkRedeem> redeemFoodAndDrink(String p0, String p1);

    /**
     * Typed as Object because the send-event response body has no model.
     */
    Observable<Object> sendFoodAndRedeemInfo(FoodAndDrinkRedeemInfo p0);
}
