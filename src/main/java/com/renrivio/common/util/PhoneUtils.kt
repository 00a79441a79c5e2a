/*
 * Phone helpers: dialling a number or the support line, ignoring a null context, and checking the
 * whole-string formats of mobile numbers and SMS codes against precompiled patterns.
 */
package com.renrivio.common.util

import android.content.Context
import com.renrivio.R
import com.renrivio.basic.util.Utils
import java.util.regex.Pattern

/**
 * Phone numbers: opening the dialer and checking what the member types in.
 */
object PhoneUtils {

    /**
     * The whole number must be "04" plus eight digits, ten in total.
     */
    @JvmField
    val VALID_PHONE_NUMBER: Pattern = Pattern.compile("^(04)[0-9]{8}$")

    /**
     * The whole SMS code must be exactly six digits.
     */
    private val VALID_OTP_CODE: Pattern = Pattern.compile("^[0-9]{6}$")

    /**
     * Opens the dialer with the number filled in; with no context nothing happens.
     */
    @JvmStatic
    fun dial(context: Context?, phoneNumber: String) {
        context ?: return
        Utils.dialPhone(context, phoneNumber)
    }

    /**
     * Opens the dialer with the member support line.
     */
    @JvmStatic
    fun callSupport(context: Context?) {
        context ?: return
        dial(context, context.getString(R.string.member_support_phone_number))
    }

    @JvmStatic
    fun isValidMobileNumber(mobile: String): Boolean = VALID_PHONE_NUMBER.matcher(mobile).matches()

    @JvmStatic
    fun isValidOtpCode(code: String): Boolean = VALID_OTP_CODE.matcher(code).matches()
}
