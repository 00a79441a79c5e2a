/*
 * Forwards each IDMDataSource request to the IDMApi with the same arguments and returns the API's
 * result unchanged, adding no caching, mapping or error handling of its own.
 */
package com.renrivio.repo.idm.remote

import com.renrivio.repo.idm.IDMDataSource
import com.renrivio.repo.idm.model.IDMRefreshTokenRequest
import com.renrivio.repo.idm.model.IDMTokenRequest

class IDMRemoteSource(private val api: IDMApi) : IDMDataSource {
    override fun getRegisterState(appId: String) = api.getRegisterState(appId)

    override fun getIDMAuthByRefreshToken(request: IDMRefreshTokenRequest) = api.getIDMAuthByRefreshToken(request)

    override fun getIDMToken(request: IDMTokenRequest) = api.getIDMToken(request)

    override fun getIDMTokensByOTPKey(otpKey: String) = api.getIDMTokensByOTPKey(otpKey)
}
