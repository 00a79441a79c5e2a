/*
 * Events from the mobile confirmation screen: an edited number, a send-SMS click, a back click, a
 * hotline click and an error-dialog dismissal.
 */
package com.renrivio.ev.validation.event.mobileConfirmation

sealed class MobileConfirmationEvent {
    data class MobileNumberInput(val mobileNumber: String) : MobileConfirmationEvent()

    object SendSmsClick : MobileConfirmationEvent()

    object OnBackClick : MobileConfirmationEvent()

    object OnErrorHotlineClick : MobileConfirmationEvent()

    object OnErrorDialogDismiss : MobileConfirmationEvent()
}
