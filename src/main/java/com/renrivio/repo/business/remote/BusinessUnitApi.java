/*
 * Retrofit interface for business units and perks; both are GET requests relative to the base URL.
 */
package com.renrivio.repo.business.remote;

import com.renrivio.repo.business.model.BusinessUnitResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

import java.util.List;

public interface BusinessUnitApi {
    @GET("businessUnits")
    Single<List<BusinessUnitResponse>> getBusinessUnits();

    /**
     * Retrofit places perkId, URL-encoded, where {id} stands.
     */
    @GET("perks/{id}")
    Single<PerkResponse> getPerk(@Path("id") String perkId);
}
