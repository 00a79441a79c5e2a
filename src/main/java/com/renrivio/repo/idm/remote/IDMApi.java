/*
 * Maps the IDM calls onto Retrofit HTTP endpoints: register state and OTP tokens use GET, while
 * token exchange by authorization code or refresh token POSTs the request object as the body.
 */
package com.renrivio.repo.idm.remote;

import com.renrivio.repo.idm.model.IDMAuthResponse;
import com.renrivio.repo.idm.model.IDMRefreshTokenRequest;
import com.renrivio.repo.idm.model.IDMRegisterStateResponse;
import com.renrivio.repo.idm.model.IDMTokenRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IDMApi {
    /**
     * The member number fills a path segment, which Retrofit URL-encodes by default.
     */
    @GET("idm/registerStatus/memberNumber/{memberNumber}")
    Observable<IDMRegisterStateResponse> getRegisterState(@Path("memberNumber") String memberNumber);

    @POST("idm/authorizationCode")
    Observable<IDMAuthResponse> getIDMToken(@Body IDMTokenRequest request);

    @POST("idm/refreshToken")
    Observable<IDMAuthResponse> getIDMAuthByRefreshToken(@Body IDMRefreshTokenRequest request);

    @GET("idm/otpTokens")
    Observable<IDMAuthResponse> getIDMTokensByOTPKey(@Query("key") String key);
}
