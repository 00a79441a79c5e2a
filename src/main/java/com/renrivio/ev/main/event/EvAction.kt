/*
 * One-shot navigation commands for the EV flow; the account error action carries an EvErrorCode.
 */
package com.renrivio.ev.main.event

import com.renrivio.ev.validation.domain.EvErrorCode

sealed class EvAction {
    data class NavigateToEvAccountErrorScreen(
        val errorCode: EvErrorCode,
    ) : EvAction()

    object NavigateToDriivs : EvAction()

    object NavigateToMobileOtpValidation : EvAction()
}
