/*
 * Retrofit description of the CAD HTTP endpoints for addresses, jobs, providers, vehicles and
 * service types, each returning the parsed reply through RxJava. Address and job calls use Single
 * for one reply, while the vehicle and service-type lists use Observable. @Query values are sent
 * as URL parameters, and @Body objects are sent as the request body through the Retrofit
 * converter.
 */
package com.renrivio.repo.rsa.source.cad.remote;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RsaApi {

    /**
     * The double parameters are primitives, so biasLat and biasLong are always sent, while a null
     * number, street or suburb is left off the URL.
     */
    @GET("addresses/{source}/address")
    Single<AddressResponse> getAddressesByAddress(
            @Query("number") String number,
            @Query("street") String street,
            @Query("suburb") String suburb,
            @Query("biasLat") double latitude,
            @Query("biasLong") double longitude
    );

    @GET("addresses/{source}")
    Single<AddressResponse> getAddressesByQuery(@Query("query") String query);

    @GET("addresses/{source}/location")
    Single<AddressResponse> getAddressesByLocation(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude
    );

    @GET("jobs/{source}/number")
    Single<JobsResponse> getJobByItsNumber(@Query("number") String number);

    @GET("jobs/{source}/membership")
    Single<JobsResponse> getJobsByMembership(@Query("number") String membership);

    @GET("jobs/{source}/providers")
    Single<ServiceProviderResponse> getServiceProviderLocation(@Query("number") String number);

    @POST("jobs/{source}/add")
    Single<JobsResponse> addJob(@Body AddJobRequest body);

    @POST("jobs/{source}/cancel")
    Single<JobsResponse> cancelJob(@Body CancelJobRequest body);

    /**
     * One POST sends the job number as a query parameter and the new details as the body, and the
     * reply's Eta comes back as a String.
     */
    @POST("jobs/{source}/update")
    Single<UpdateJobResponse> updateJobLocation(@Query("number") String query, @Body UpdateJobRequest body);

    /**
     * Retrofit URL-encodes the make before putting it into the path, so a make such as "Land
     * Rover" becomes Land%20Rover.
     */
    @GET("vehicles/{source}/years/{make}")
    Observable<VehicleYearsResponse> getVehicleYears(@Path("make") String make);

    @GET("vehicles/{source}/colours")
    Observable<VehicleColoursResponse> getVehicleColours();

    @GET("vehicles/{source}/makes")
    Observable<VehicleMakesResponse> getVehicleMakes();

    @GET("vehicles/{source}/models/{make}")
    Observable<VehicleModelsResponse> getVehicleModels(@Path("make") String make);

    @GET("servicetypes/{source}/types")
    Observable<ServiceTypesResponse> getServiceTypesForRoadAssist();

    @GET("servicetypes/{source}/types/battery")
    Observable<ServiceTypesResponse> getServiceTypesForBattery();
}
