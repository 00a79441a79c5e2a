/*
 * Describes the Retrofit HTTP endpoints for roadside assistance. Each endpoint returns one
 * NatBaseResponse wrapped in an RxJava Single, so every caller reads its typed payload out of that
 * shared envelope. Paths are relative and resolve against the base URL of the Retrofit instance
 * that builds this interface.
 */
package com.renrivio.repo.rsa.source.nat.remote;

import com.renrivio.repo.rsa.source.nat.model.NatBaseResponse;
import com.renrivio.repo.rsa.source.nat.model.NatRsaAssistanceRequest;
import com.renrivio.repo.rsa.source.nat.model.NatRsaCancelRequest;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NatApi {
    @GET("rsa/enabled")
    Single<NatBaseResponse> getRsaEnabled();

    /**
     * Both coordinates go in the query string; for example, latitude -33.8 and longitude 151.2
     * become latitude=-33.8&longitude=151.2.
     */
    @GET("rsa/providers")
    Single<NatBaseResponse> getProviders(@Query("latitude") double latitude,
                                         @Query("longitude") double longitude);

    @GET("rsa/triagequestions")
    Single<NatBaseResponse> getTriageQuestions(@Query("providerId") String providerId);

    @POST("rsa/create")
    Single<NatBaseResponse> createRequest(@Body NatRsaAssistanceRequest request);

    @GET("rsa/getupdate")
    Single<NatBaseResponse> getRoadsideAssistanceStatus(@Query("assistanceId") String assistanceId);

    /**
     * Retrofit's DELETE annotation does not accept a Body parameter, so the generic HTTP
     * annotation is used; hasBody must stay true or Retrofit rejects the Body argument.
     */
    @HTTP(method = "DELETE", path = "rsa/cancel", hasBody = true)
    Single<NatBaseResponse> cancelRoadsideAssistance(@Body NatRsaCancelRequest request);
}
