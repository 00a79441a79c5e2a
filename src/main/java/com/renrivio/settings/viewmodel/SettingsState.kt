/*
 * Outcomes the settings screen reacts to: idle and loading, renewal and sign-out steps, pages to
 * open in a browser, natively or as identity web pages, and the deletion page.
 */
package com.renrivio.settings.viewmodel

import com.renrivio.settings.domain.idm.RegistrationState

sealed class SettingsState {
    object Idle : SettingsState()
    object Loading : SettingsState()

    object NoRenewalRequired : SettingsState()
    /**
     * Only this renewal state carries a url.
     */
    data class NeedsRenewal(val url: String) : SettingsState()
    object ToSignOut : SettingsState()
    object ConfirmedSignOut : SettingsState()

    data class InAppBrowser(val title: String, val url: String) : SettingsState()
    data class NativePage(val title: String, val path: String) : SettingsState()
    data class IdmWebPage(val title: String, val url: String, val registrationState: RegistrationState) : SettingsState()

    object OpenAccountDeletionPage : SettingsState()
}
