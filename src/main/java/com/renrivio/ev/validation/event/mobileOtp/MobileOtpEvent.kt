/*
 * Sealed set of mobile OTP screen events: five parameterless objects, plus OtpCodeInput carrying
 * the typed code string.
 */
package com.renrivio.ev.validation.event.mobileOtp

sealed class MobileOtpEvent {
    object OnBackClick : MobileOtpEvent()

    object ResendOtpClick : MobileOtpEvent()

    object ValidateOtpClick : MobileOtpEvent()

    object OnErrorDialogDismiss : MobileOtpEvent()

    object OnErrorHotlineClick : MobileOtpEvent()

    data class OtpCodeInput(val otpCode: String) : MobileOtpEvent()
}
