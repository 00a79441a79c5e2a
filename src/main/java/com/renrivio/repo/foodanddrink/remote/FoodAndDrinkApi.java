/*
 * Retrofit endpoints for food and drink: GETs for cuisine types, a venue list, venue details and a
 * single venue, plus POSTs to redeem an offer and to send a redemption event. Most lookups pass
 * the caller's contactId as a query parameter, and the list call takes the position as two
 * separate doubles and the cuisines as one string.
 */
package com.renrivio.repo.foodanddrink.remote;

import com.renrivio.repo.foodanddrink.model.FoodAndDrinkCuisineListResponse;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeemInfo;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeemRequestBody;
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeemResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FoodAndDrinkApi {
    @GET(value = "foodAndDrinkCuisineTypes")
    Observable<FoodAndDrinkCuisineListResponse> getFoodAndDrinkCuisineTypes();

    /**
     * The int becomes the radius query; Retrofit drops a query parameter whose value is null, so a
     * null cuisines string sends no cuisine filter.
     */
    @GET(value = "foodAndDrink")
    Observable<FoodAndDrinkListResponse> getFoodAndDrinks(@Query(value = "latitude") double p0, @Query(value = "longitude") double p1, @Query(value = "radius") int p2, @Query(value = "cuisines") String p3, @Query(value = "contactId") String p4);

    /**
     * timestamp is marked encoded, so Retrofit sends it without percent-encoding and the caller
     * must pass it already URL-safe.
     */
    @GET(value = "foodAndDrinkDetail")
    Observable<FoodAndDrinkDetails> getFoodAndDrinkDetails(@Query(value = "id") String p0, @Query(value = "multimediaUrl") String p1, @Query(value = "merchantId") String p2, @Query(value = "atdwId") String p3, @Query(value = "contactId") String p4, @Query(value = "timestamp", encoded = true) String p5);

    /**
     * Returns the same InnerFoodAndDrink shape as list entries, with the id in the path and
     * timestamp likewise sent unencoded.
     */
    @GET(value = "foodAndDrink/{id}")
    Observable<InnerFoodAndDrink> getFoodAndDrinkById(@Path(value = "id") String p0, @Query(value = "merchantId") String p1, @Query(value = "contactId") String p2, @Query(value = "timestamp", encoded = true) String p3);

    @POST(value = "foodAndDrink/redeem")
    Observable<FoodAndDrinkRedeemResponse> redeemFoodAndDrink(@Body FoodAndDrinkRedeemRequestBody p0);

    /**
     * Posts to a separate ebredemption path, and the response is left as Object.
     */
    @POST(value = "ebredemption/sendEvent")
    Observable<Object> sendFoodAndRedeemInfo(@Body FoodAndDrinkRedeemInfo p0);
}
