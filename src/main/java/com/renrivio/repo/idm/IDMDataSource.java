/*
 * Declares the IDM calls as RxJava Observables: looking up a member number's register state and
 * obtaining auth tokens from an authorization-code request, a refresh-token request or an OTP key.
 */
package com.renrivio.repo.idm;

import com.renrivio.repo.idm.model.IDMAuthResponse;
import com.renrivio.repo.idm.model.IDMRefreshTokenRequest;
import com.renrivio.repo.idm.model.IDMRegisterStateResponse;
import com.renrivio.repo.idm.model.IDMTokenRequest;

import io.reactivex.rxjava3.core.Observable;

public interface IDMDataSource {
    Observable<IDMRegisterStateResponse> getRegisterState(String memberNumber);

    Observable<IDMAuthResponse> getIDMAuthByRefreshToken(IDMRefreshTokenRequest request);

    Observable<IDMAuthResponse> getIDMToken(IDMTokenRequest request);

    Observable<IDMAuthResponse> getIDMTokensByOTPKey(String key);
}
