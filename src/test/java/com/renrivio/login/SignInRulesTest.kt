/*
 * Checks the rules behind sign-in without going through screens: the PhoneUtils formats for mobile
 * numbers and SMS codes, how the member view model enables its button, and how
 * LoginErrorCode.fromCode maps server codes.
 */
package com.renrivio.login

import android.os.Looper
import com.renrivio.NrmaApp
import com.renrivio.common.util.PhoneUtils
import com.renrivio.login.compose.LoginErrorCode
import com.renrivio.login.viewmodel.LoginByMemberViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules that signing in rests on: mobile and SMS code formats, member/postcode form, server codes. */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {

    @Test
    fun mobileIs04AndEightDigitsAndCodeSixDigits() {
        assertTrue(PhoneUtils.isValidMobileNumber("0412345678"))
        // Each rejected value breaks one rule: a wrong prefix, nine digits, eleven digits, a space
        // in place of a digit, and empty.
        listOf("0312345678", "041234567", "04123456789", "04 2345678", "").forEach {
            assertFalse(it, PhoneUtils.isValidMobileNumber(it))
        }
        assertTrue(PhoneUtils.isValidOtpCode("012345"))
        // These fail on five digits, seven digits, a letter and empty; "012345" passing shows the
        // code is checked as a digit string, so a leading zero counts.
        listOf("12345", "1234567", "12a456", "").forEach { assertFalse(it, PhoneUtils.isValidOtpCode(it)) }
    }

    @Test
    fun memberFormNeedsFourToNineDigitsAndFourDigitPostcode() {
        val model = LoginByMemberViewModel((RuntimeEnvironment.getApplication() as NrmaApp).memberDataSource)
        // Sets both fields, then idles the main looper so that updates posted to the main thread
        // land before the button state is read.
        fun enter(member: String, postcode: String): Boolean {
            model.handleMemberNumberInput(member)
            model.handlePostcodeInput(postcode)
            shadowOf(Looper.getMainLooper()).idle()
            return model.state.value.loginButtonEnabled
        }
        assertTrue(enter("3456", "2026"))
        assertTrue(enter("123456789", "2000"))
        assertFalse(enter("123", "2000"))
        assertFalse(enter("1234", "200"))
        // Longer input is dropped whole: the last valid values stay.
        assertFalse(enter("1234567890", "20000"))
        // The last accepted values are "1234" and "200" from the call before, and the button stays
        // off because the postcode has only three digits.
        assertEquals("1234", model.state.value.memberNumber)
        assertEquals("200", model.state.value.postcode)
    }

    @Test
    fun serverCodesMapToTheirErrors() {
        val codes = mapOf(
            409102 to LoginErrorCode.MOBILE_MULTIPLE_RECORDS,
            400101 to LoginErrorCode.MEMBER_INVALID,
            400102 to LoginErrorCode.MOBILE_NOT_FOUND,
            400103 to LoginErrorCode.MEMBER_ACCOUNT_DELETED,
            400104 to LoginErrorCode.MOBILE_SMS_INCORRECT,
            500 to LoginErrorCode.PROBLEM_VALIDATING,
        )
        // The code goes into the failure message, so a mismatch names which code mapped wrongly.
        codes.forEach { (code, error) -> assertEquals("$code", error, LoginErrorCode.Companion.fromCode(code)) }
    }
}
