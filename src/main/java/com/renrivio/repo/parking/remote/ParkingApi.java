package com.renrivio.repo.parking.remote;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ParkingApi {

    /**
     * Dates go as preformatted strings, coordinates as separate latitude and longitude doubles.
     */
    @GET("parkingLocations")
    Observable<ParkingLocationsResponse> getParkingLocations(
            @Query("from") String from,
            @Query("to") String to,
            @Query("lat") double lat,
            @Query("lng") double lng
    );

    /**
     * The ID fills the path segment; the window goes as from and to query strings.
     */
    @GET("parkingLocation/{id}")
    Observable<InnerParkingLocation> getParkingDetails(
            @Path("id") String id,
            @Query("from") String from,
            @Query("to") String to
    );
}
