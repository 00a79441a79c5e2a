/*
 * Outcomes of getRegistrationState. Only NeedsActivation and SignedIn carry data: the sub and the
 * auth response.
 */
package com.renrivio.settings.domain.idm

import com.renrivio.repo.idm.model.IDMAuthResponse

sealed class RegistrationState {
    object Registered : RegistrationState()
    data class NeedsActivation(val sub: String?) : RegistrationState()
    data class SignedIn(val auth: IDMAuthResponse) : RegistrationState()
    object Error : RegistrationState()
}
