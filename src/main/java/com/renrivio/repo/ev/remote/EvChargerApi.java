/*
 * Retrofit description of the EV charger HTTP endpoints, with paths relative to the client's base
 * URL. Creation and authorization POST a request body, while update (PUT) and existence check
 * (GET) place the member number in the users/{memberNumber} path. All four return raw response
 * types rather than the data source's models.
 */
package com.renrivio.repo.ev.remote;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface EvChargerApi {
    @POST(value = "ev-charger/authorize")
    Single<AuthorizationCodeResponse> getAuthorizationCode(@Body AuthorizationCodeRequest p0);

    @POST(value = "ev-charger/users")
    Single<DriivsMemberAccountResponse> createDriivsAccount(@Body CreateDriivsAccountRequest p0);

    @PUT(value = "ev-charger/users/{memberNumber}")
    Single<DriivsMemberAccountResponse> updateDriivsAccount(@Path(value = "memberNumber") String p0, @Body UpdateDriivsAccountRequest p1);

    @GET(value = "ev-charger/users/{memberNumber}")
    Single<DriivsMemberAccountResponse> validateMemberAccountExistsInDriivs(@Path(value = "memberNumber") String p0);
}
