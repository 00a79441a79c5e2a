/*
 * Turns the current member and the RSA enabled flag into an availability state, caching the flag
 * after its first successful load.
 */
package com.renrivio.common

import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.model.RsaEnabled
import io.reactivex.rxjava3.core.Single

/**
 * This class provide the services to return the current availability of RSA feature in the app
 */
class RsaAvailabilityHandler(
    private val memberDataSource: MemberDataSource,
    private val rsaDataSource: RsaDataSource,
) {
    var cachedRsaEnabled: RsaEnabled? = null

    fun getAvailability(): Single<RsaAvailabilityState> {
        // With no member, the feature is reported as available with the default member type, and
        // the repository is never queried.
        val member = memberDataSource.getMember() ?: return Single.just(RsaAvailable())

        // Once cached, the flag is reused for the life of this object. A failed load leaves the
        // cache empty and passes the error downstream.
        val rsaEnabledSingle = cachedRsaEnabled?.let { Single.just(it) } ?: rsaDataSource.getRsaEnabled()

        return rsaEnabledSingle
            .doOnSuccess {
                cachedRsaEnabled = it
            }
            .map {
                if (it.enabled) {
                    RsaAvailable(member.memberType)
                } else {
                    RsaUnavailable(it.message)
                }
            }
    }
}
