/*
 * Resolves the member's IDM sign-in state and completes token sign-ins. signInWithOtp and
 * requestToken run their repository call on the IO scheduler and deliver the result on the UI
 * scheduler. On success they save the refresh token through setMemberNumber and then call the
 * closure; on any error they open the router's default custom tab instead. getRegistrationState
 * returns a Single that nothing here subscribes to, so the caller starts it.
 */
package com.renrivio.settings.domain.idm

import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.idm.IDMDataSource
import com.renrivio.repo.idm.model.IDMAuthResponse
import com.renrivio.repo.idm.model.IDMRefreshTokenRequest
import com.renrivio.repo.idm.model.IDMRegisterState
import com.renrivio.repo.idm.model.IDMTokenRequest
import com.renrivio.repo.member.MemberDataSource
import io.reactivex.rxjava3.core.Single

class IDMManager constructor(
    private val idmRepository: IDMDataSource,
    private val memberRepo: MemberDataSource,
    val router: IdmRouter,
    private val scheduler: BaseSchedulerProvider
) {
    /**
     * Kotlin lazy means getMember runs only on first use, and its first result is kept for the
     * life of this manager.
     */
    private val member by lazy { memberRepo.getMember() }

    // Signs in with an OTP key and stores the returned refresh token
    fun signInWithOtp(otpKey: String, signedInClosure: (IDMAuthResponse) -> Unit) {
        idmRepository.getIDMTokensByOTPKey(otpKey)
            .observeOn(scheduler.uiScheduler())
            .subscribeOn(scheduler.ioScheduler())
            .subscribe({
                // The token is saved before the closure runs, so the closure sees it already
                // stored.
                memberRepo.setMemberNumber(it.refreshToken)
                signedInClosure(it)
            }) {
                // On failure, open the IDM error page
                router.openCustomTab()
            }
    }

    // Requests a token and stores the returned refresh token
    fun requestToken(tokenRequest: IDMTokenRequest, signedInClosure: (IDMAuthResponse) -> Unit) {
        idmRepository.getIDMToken(tokenRequest)
        .observeOn(scheduler.uiScheduler())
        .subscribeOn(scheduler.ioScheduler())
        .subscribe({
            memberRepo.setMemberNumber(it.refreshToken)
            signedInClosure(it)
        }) {
            // On failure, open the IDM error page
            router.openCustomTab()
        }
    }

    fun getRegistrationState(clientId: String): Single<RegistrationState> {
        // With a cached refresh token sign in directly, otherwise look up the member's registration state
        val refreshToken = memberRepo.getCachedMemberNumber()
        // An empty cached value takes the registration lookup. A non-empty one is sent as the
        // refresh token, and an empty stream or any error becomes Error through singleOrError and
        // onErrorReturn.
        return if (refreshToken.isNotEmpty()) {
            return idmRepository.getIDMAuthByRefreshToken(IDMRefreshTokenRequest(clientId, refreshToken))
                .map<RegistrationState> { RegistrationState.SignedIn(it) }
                .singleOrError()
                .onErrorReturn { RegistrationState.Error }
        } else {
            // A missing member or member number gives Error at once, with no repository call.
            // Errors from getRegisterState are not mapped here and reach the subscriber.
            member?.number?.let {
                idmRepository.getRegisterState(it)
                    .map<RegistrationState> {
                        // LOGIN and REGISTER both count as Registered. Only RESEND_EMAIL passes
                        // the response's sub on, for building an activation URL.
                        when(it.getRegisterState()) {
                            IDMRegisterState.ERROR -> RegistrationState.Error
                            IDMRegisterState.LOGIN -> RegistrationState.Registered
                            IDMRegisterState.REGISTER -> RegistrationState.Registered
                            IDMRegisterState.RESEND_EMAIL -> RegistrationState.NeedsActivation(it.sub)
                        }
                    }.singleOrError()
            } ?: Single.just(RegistrationState.Error)
        }
    }
}
