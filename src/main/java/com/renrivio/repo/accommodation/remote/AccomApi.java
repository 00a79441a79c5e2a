/*
 * Retrofit endpoints for accommodations: one fetched by id as a path segment, and a list filtered
 * by latitude, longitude and radius query parameters.
 */
package com.renrivio.repo.accommodation.remote;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccomApi {
    @GET("accommodation/{id}")
    Observable<InnerAccom> getAccommodationById(@Path("id") String id);

    @GET("accommodations")
    Observable<AccomListResponse> getAccommodations(@Query("latitude") double latitude, @Query("longitude") double longitude, @Query("radius") int radius);
}
