/*
 * Retrofit endpoints for place autocomplete, place details and reverse geocoding, each emitting a
 * single response through Single.
 */
package com.renrivio.repo.places.remote;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlacesApi {

    /**
     * Input, components and types are sent as plain query strings.
     */
    @GET("place/autocomplete/json")
    Single<PlaceAutoCompleteResponse> autoComplete(
            @Query("input") String input,
            @Query("components") String components,
            @Query("types") String types
    );

    @GET("place/details/json")
    Single<PlaceDetailsResponse> getDetails(
            @Query("place_id") String placeId
    );

    /**
     * The coordinate travels as one pre-built string; the second parameter fills result_type.
     */
    @GET("geocode/json")
    Single<PlacesResultsComponents> reverseGeocode(
            @Query("latlng") String coordinateString,
            @Query("result_type") String streetAddress
    );
}
