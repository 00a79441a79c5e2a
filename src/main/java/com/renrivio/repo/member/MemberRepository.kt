/*
 * Puts a remote and a local member source behind MemberDataSource. Cached reads go to the local
 * source and network operations go to the remote source. Several remote results are written to the
 * local source in doOnSuccess, so later cached reads see them. Because that write sits inside the
 * returned stream, nothing is stored until a caller subscribes. A failed call leaves the old
 * cached value in place.
 */
package com.renrivio.repo.member

import com.renrivio.repo.member.local.MemberLocalSource
import com.renrivio.repo.member.model.CaltexQRCode
import com.renrivio.repo.member.model.Member
import com.renrivio.repo.member.remote.MemberRemoteSource

import io.reactivex.rxjava3.core.Completable

class MemberRepository(private val remoteSource: MemberRemoteSource, private val localSource: MemberLocalSource)
    : MemberDataSource {
    override fun getBarcode() = localSource.getBarcode()

    override fun setMemberNumber(token: String) = localSource.setMemberNumber(token)

    /**
     * doOnSuccess runs before the value reaches the subscriber, so the cookies are already stored
     * when the caller receives them; the QR code and barcode calls below work the same way.
     */
    override fun getCmsCookies(member: Member) = remoteSource.getCmsCookies(member)
            .doOnSuccess { localSource.setCmsCookies(it) }

    override fun getCachedCaltexQRCode(): CaltexQRCode? {
        return localSource.getCachedCaltexQRCode()
    }

    override fun getCachedMemberNumber() = localSource.getCachedMemberNumber()

    override fun getCaltexQRCode(token: String) = remoteSource.getCaltexQRCode(token)
            .doOnSuccess { localSource.setCaltexQRCode(it) }

    override fun getRenewOrder(memberId: String) = remoteSource.getRenewOrder(memberId)

    override fun deleteAccount(contactId: String) = remoteSource.deleteAccount(contactId)

    override fun fetchBarcode(token: String) = remoteSource.fetchBarcode(token)
            .doOnSuccess { localSource.setBarcode(it) }

    override fun getMember(): Member? = localSource.getMember()

    override fun isMemberValid(): Boolean = localSource.isMemberValid()

    override fun clearMember() = localSource.clearMember()

    override fun validateMember(memberNumber: String, postcode: String) = remoteSource.validateMember(memberNumber, postcode)
            .doOnSuccess { localSource.setMember(it) }

    override fun validateMobile(mobileNumber: String): Completable = remoteSource.validateMobile(mobileNumber)

    /**
     * The logged-in flag is copied from smsValidated, so a response carrying false also clears an
     * earlier true value that isMemberValid would report.
     */
    override fun validateSms(mobileNumber: String, smsCode: String) = remoteSource.validateSms(mobileNumber, smsCode)
            .doOnSuccess {
                localSource.setMember(it)
                localSource.setLoggedIn(it.smsValidated)
            }
}
