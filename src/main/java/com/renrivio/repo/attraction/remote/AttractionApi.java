/*
 * Retrofit interface for the attraction endpoints; each method maps to a GET request relative to
 * the Retrofit base URL and emits the parsed response body through an Observable.
 */
package com.renrivio.repo.attraction.remote;

import com.renrivio.repo.attraction.model.AttractionDetails;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AttractionApi {
    /**
     * The centre and radius go as query parameters, with the member's number. Retrofit omits a null one.
     */
    @GET("attractions")
    Observable<AttractionListResponse> getAttractions(@Query("latitude") double latitude, @Query("longitude") double longitude, @Query("radius") int radius, @Query("memberId") String memberId);

    /**
     * Here and in getAttractionById the member goes as contactId, not memberId.
     */
    @GET("attractionDetail")
    Observable<AttractionDetails> getAttractionsDetail(@Query("id") String id, @Query("contactId") String contactId);

    @GET("attraction/{id}")
    Observable<InnerAttraction> getAttractionById(@Path("id") String id, @Query("contactId") String contactId);
}
