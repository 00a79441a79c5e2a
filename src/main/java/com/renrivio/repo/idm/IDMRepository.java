/*
 * Implements IDMDataSource by forwarding each call unchanged to the remote source given at
 * construction, so callers depend on the interface while the network source does the work. No
 * caching, retry or mapping happens here; each Observable returned is the source's own.
 */
package com.renrivio.repo.idm;

import com.renrivio.repo.idm.model.IDMAuthResponse;
import com.renrivio.repo.idm.model.IDMRefreshTokenRequest;
import com.renrivio.repo.idm.model.IDMRegisterStateResponse;
import com.renrivio.repo.idm.model.IDMTokenRequest;
import com.renrivio.repo.idm.remote.IDMRemoteSource;

import io.reactivex.rxjava3.core.Observable;

public final class IDMRepository implements IDMDataSource {
    /**
     * Typed as the interface but holds the IDMRemoteSource passed to the constructor; public and
     * final, so it can be read but not replaced.
     */
    public final IDMDataSource source;

    public IDMRepository(IDMRemoteSource remoteSource) {
        this.source = remoteSource;
    }

    @Override
    public Observable<IDMRegisterStateResponse> getRegisterState(String memberNumber) {
        return this.source.getRegisterState(memberNumber);
    }

    @Override
    public Observable<IDMAuthResponse> getIDMAuthByRefreshToken(IDMRefreshTokenRequest request) {
        return this.source.getIDMAuthByRefreshToken(request);
    }

    @Override
    public Observable<IDMAuthResponse> getIDMToken(IDMTokenRequest request) {
        return this.source.getIDMToken(request);
    }

    @Override
    public Observable<IDMAuthResponse> getIDMTokensByOTPKey(String key) {
        return this.source.getIDMTokensByOTPKey(key);
    }
}
