/*
 * Actions for the EV account error flow, such as opening the self-serve page with a registration
 * state.
 */
package com.renrivio.ev.validation.event.evAccountError

import com.renrivio.settings.domain.idm.RegistrationState

sealed class EvAccountErrorAction {

    data class NavigateToSelfServe(
        val title: String,
        val url: String,
        val registrationState: RegistrationState,
    ) : EvAccountErrorAction()
}
