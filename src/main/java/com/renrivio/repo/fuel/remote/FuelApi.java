/*
 * Declares Retrofit endpoints for fuel data, each returning an RxJava Observable of the parsed
 * response: the list of fuel types, stations around a point, and one station's details.
 */
package com.renrivio.repo.fuel.remote;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FuelApi {
    @GET("fuel/types")
    Observable<List<FuelTypeResponse>> getFuelTypes();

    /**
     * Every argument becomes a query parameter, whereas getStationDetails puts its id in the path.
     */
    @GET("prices/stations")
    Observable<FuelStationsResponse> getStations(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("radius") int radius,
            @Query("fuelType") String fuelType,
            @Query("sortBy") String sortBy
    );

    @GET("prices/stations/{stationId}")
    Observable<FuelStationDetailsResponse> getStationDetails(@Path("stationId") String stationId);
}
