/*
 * Checks a mobile number against the stored member, then checks an SMS one-time code for that
 * number. validateMobileNumber records the number it checks, and validateOtpCode reuses that
 * record, so it must run first.
 */
package com.renrivio.login.domain

import com.renrivio.common.extensions.validateSmsAndGetCmsCookies
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Member
import kotlinx.coroutines.rx3.await

class MobileValidator(
    private val mMemberRepo: MemberDataSource
) {

    private var lastMobileNumber: String = ""

    suspend fun validateMobileNumber(mobileNumber: String) {
        var number = mobileNumber
        // An empty number means: validate the previously entered one again
        if (number.isEmpty()) number = lastMobileNumber
        // The number is recorded before the member check, so it stays recorded even when that
        // check throws.
        lastMobileNumber = number

        val member = mMemberRepo.member
        // With no stored member, any number goes on to the repository.
        if (member != null && number != member.phoneNumber) {
            throw MobileException(MobileErrorCode.MOBILE_DOES_NOT_MATCH_ERROR)
        }

        mMemberRepo.validateMobile(lastMobileNumber).await()
    }

    suspend fun validateOtpCode(mobileOtp: String): Member {
        return mMemberRepo.validateSmsAndGetCmsCookies(lastMobileNumber, mobileOtp).await()
    }

}
