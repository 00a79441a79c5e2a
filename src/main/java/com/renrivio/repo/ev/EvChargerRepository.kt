/*
 * Exposes the EV charger account operations to callers by forwarding each call unchanged to an
 * EvChargerRemoteSource and returning its Single. No caching, mapping or error handling happens
 * here, so results and errors arrive exactly as the remote source emits them, and any translation
 * of HTTP failures happens there.
 */
package com.renrivio.repo.ev

import com.renrivio.repo.ev.model.EvMemberAccount
import com.renrivio.repo.ev.remote.AuthorizationCodeRequest
import com.renrivio.repo.ev.remote.CreateDriivsAccountRequest
import com.renrivio.repo.ev.remote.EvChargerRemoteSource
import com.renrivio.repo.ev.remote.UpdateDriivsAccountRequest
import io.reactivex.rxjava3.core.Single

/**
 * Holds only the remote source, so it keeps no state between calls.
 */
class EvChargerRepository(
    private val remoteSource: EvChargerRemoteSource
) : EvChargerDataSource {

    override fun createDriivsAccount(request: CreateDriivsAccountRequest): Single<EvMemberAccount> {
        return remoteSource.createDriivsAccount(request)
    }

    override fun updateDriivsAccount(
        id: String,
        request: UpdateDriivsAccountRequest
    ): Single<EvMemberAccount> {
        return remoteSource.updateDriivsAccount(id, request)
    }

    override fun validateMemberAccountExistsInDriivs(memberNumber: String): Single<EvMemberAccount> {
        return remoteSource.validateMemberAccountExistsInDriivs(memberNumber)
    }

    override fun getAuthorizationCode(request: AuthorizationCodeRequest): Single<String> {
        return remoteSource.getAuthorizationCode(request)
    }
}
