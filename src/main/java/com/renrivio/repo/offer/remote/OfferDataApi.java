/*
 * Retrofit endpoint that fetches a contact's personalised offer response with one GET request,
 * sending the contact ID as a query parameter.
 */
package com.renrivio.repo.offer.remote;

import com.renrivio.repo.offer.model.PersonalisedOfferResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OfferDataApi {

    @GET("personalisedOffer")
    Single<PersonalisedOfferResponse> getPersonalisedOffer(@Query("contactId") String contactId);

}
